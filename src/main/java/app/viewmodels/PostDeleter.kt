package app.viewmodels

import app.home.MediaStorageManager
import com.quavotor.whabe.model.FSPost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Deletes a post together with its images and its reference in the user's data.
 *
 * @param postId post id to delete
 * @param onSuccess calls when post successfully deleted
 */
internal suspend fun PostDetailsViewModel.deletePost(postId: String, onSuccess: () -> Unit) {
  hasPost.value = true
  val snapshot = try {
    postsDatabaseManager.getPost(postId).await()
  } catch (e: Exception) {
    hasPost.value = false
    return
  }
  // Images are deleted only if the snapshot parses into a post. The user reference and the
  // document are removed in either case.
  snapshot.toObject(FSPost.BasePost::class.java)?.let { MediaStorageManager.deletePostImages(it) }
  usersManager.removePost(postId)
  // hasPost stays true until the delete ends, and onSuccess runs only after it is cleared.
  postsDatabaseManager.deletePost(postId, {
    hasPost.value = false
    onSuccess()
  }) { hasPost.value = false }
}

/** The block CommentRefreshAction launches: [deletePost], then [onDeleted]. */
class PostDeleter(
    private val viewModel: PostDetailsViewModel,
    private val postId: String,
    completion: Continuation<*>?,
    private val onDeleted: () -> Unit
) : (CoroutineScope, Continuation<*>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? =
        suspend { viewModel.deletePost(postId, onDeleted) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
