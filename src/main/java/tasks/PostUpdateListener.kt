package tasks

import androidx.lifecycle.viewModelScope
import app.feed.callbacks.BaseFeedViewModel
import app.model.Post
import app.posts.PostsDatabaseManager
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.quavotor.whabe.model.FSPost
import kotlinx.coroutines.launch

/**
 * Puts the freshly loaded document of [post] (its votes and comments as they are now) in place of
 * the post in the view model's list, which then shows it again. [previous] is the post shown before,
 * when known. A missing document or post leaves the list unchanged.
 */
class PostUpdateListener(
    private val post: Post?,
    private val previous: Post?,
    private val viewModel: BaseFeedViewModel,
    private val kind: Int
) : OnSuccessListener<DocumentSnapshot> {

    override fun onSuccess(snapshot: DocumentSnapshot?) {
        val id = post?.id ?: return
        val type = if (post is Post.AdPost) FSPost.AdPost::class.java else FSPost.BasePost::class.java
        val data = snapshot?.toObject(type) ?: return
        viewModel.viewModelScope.launch {
            val updated = viewModel.mapFSPostToUI(data, true) ?: return@launch
            val list = viewModel.postList.map { if (it.id == id) updated else it }
            viewModel.postList.clear()
            viewModel.postList.addAll(list)
            if (viewModel.selectedPost?.id == id) viewModel.selectedPost = updated
            viewModel.postsLiveData.value = LinkedHashSet(list)
        }
    }
}

/** Loads the current document of the given post (no post selected: nothing is loaded). */
fun PostsDatabaseManager.loadPost(post: Post?): Task<DocumentSnapshot> =
    if (post == null) com.google.android.gms.tasks.Tasks.forResult<DocumentSnapshot>(null) else getPost(post.id)
