/*
 * Fetches one post by id, maps it for display, and publishes it to postDetails.
 */
package app.viewmodels

import com.quavotor.whabe.model.FSPost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class PostByIdLoader(
    private val viewModel: PostDetailsViewModel,
    private val postId: String
) {
    suspend fun load() {
        // toObject gives null when the document does not exist, and that null is passed on to
        // mapFSPostToUI.
        val post = viewModel.postsDatabaseManager.getPost(postId).await().toObject(FSPost.BasePost::class.java)
        val postUI = viewModel.mapFSPostToUI(post, false)
        // Only the assignment moves to Dispatchers.Main; the fetch and mapping stay on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            viewModel.postDetails.value = postUI
        }
    }
}
