package app.viewmodels

import app.model.Post
import io.reactivex.rxjava3.functions.Function

/** Keeps the loaded posts (a post that could not be mapped comes as 0) and adds them to the feed's items. */
class LoadedPostsMapper(private val viewModel: CategoriesFeedViewModel) : Function<List<Any>, List<Post>> {
    override fun apply(loaded: List<Any>): List<Post> {
        val posts = loaded.filterIsInstance<Post>()
        viewModel.items.addAll(posts)
        return posts
    }
}
