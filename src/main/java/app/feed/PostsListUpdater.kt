package app.feed

import androidx.recyclerview.widget.GridLayoutManager
import app.viewmodels.PostsPositionChecker
import fe.l0_2
import feed2.PostPreviewAdapter
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import o5.a_2
import y7.b_2

/**
 * [Lambda] добавления визуальными [PostPreviewAdapter] новых id постов
 */
class PostsListUpdater(private val fragment: PostsFragment) :
    Lambda<Unit>(1),
    Function1<List<String>, Unit> {
    override fun invoke(posts: List<String>) {
        // While the view model is loading, the new IDs are ignored and the adapter keeps its old
        // list.
        if (!(fragment.viewModel).isLoading) {
            fragment.adapter.submitList(posts)
            val gridLayoutManager = fragment.binding.recyclerView.layoutManager as GridLayoutManager
            // Start a new coroutine in the viewModel's scope
            (fragment.viewModel).apply {
                // After the list is submitted, the position check runs in the view model's scope
                // with isUp = true and the grid layout manager's current value.
                b_2.j0(
                    a_2.D(this),
                    l0_2.a,
                    PostsPositionChecker(
                        this,
                        isUp = true,
                        gridLayoutManager.P0(),
                        null
                    ),
                    2
                )
            }
        }
    }
}
