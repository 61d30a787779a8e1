/*
 * Submits fresh post previews to the grid adapter, then launches PostsPositionChecker in the view
 * model's scope on the default dispatcher with isUp set, the grid's last visible position and
 * null.
 */
package app.feed

import androidx.recyclerview.widget.GridLayoutManager
import app.viewmodels.PostsPositionChecker
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import feed2.PostPreviewAdapter
import app.model.PostPreview
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * [Lambda] добавления визуальными [PostPreviewAdapter] новых id постов
 */
class PostsListUpdater(private val fragment: PostsFragment) :
    Lambda<Unit>(1),
    Function1<List<PostPreview>, Unit> {
    override fun invoke(posts: List<PostPreview>) {
        // While the view model reports loading, the update is dropped rather than queued, so
        // neither submission nor position check happens.
        if (!(fragment.viewModel).isLoading) {
            fragment.adapter.submitList(posts)
            val gridLayoutManager = fragment.binding.recyclerView.layoutManager as GridLayoutManager
            // Start a new coroutine in the viewModel's scope
            (fragment.viewModel).apply {
                viewModelScope.launch(
                    Dispatchers.Default,
                    CoroutineStart.DEFAULT,
                    PostsPositionChecker(
                        this,
                        isUp = true,
                        gridLayoutManager.findLastVisibleItemPosition(),
                        null
                    )
                )
            }
        }
    }
}
