/*
 * Records a user's vote on one of a post's two images: the vote goes to the user session first,
 * then the post is written back with the chosen image's count raised by one.
 */
package app.viewmodels

import com.google.firebase.firestore.DocumentSnapshot
import com.quavotor.whabe.model.FSPost
import com.quavotor.whabe.model.UserData

/** Records the vote for the fetched post and publishes the post with the updated vote count. */
class VoteUpdateAction(
    private val repository: FollowingFeedViewModel,
    private val userData: UserData,
    private val isFirstImage: Boolean,
) : (DocumentSnapshot) -> Unit {

  override fun invoke(snapshot: DocumentSnapshot) {
    // A snapshot that maps to no post throws, so neither the vote nor a new count is saved.
    val post =
        snapshot.toObject(FSPost.BasePost::class.java)
            ?: throw Exception("Can not update document, post data is null")
    repository.usersSession.addVote(
        userData.id,
        post.id,
        if (isFirstImage) post.firstImage.id ?: "" else post.secondImage.id ?: "")
    // Only the chosen image gains a vote: with isFirstImage true, counts 4 and 7 become 5 and 7.
    val updatedPost =
        post.copy(
            firstImage =
                post.firstImage.copy(
                    votes = if (isFirstImage) post.firstImage.votes + 1 else post.firstImage.votes),
            secondImage =
                post.secondImage.copy(
                    votes =
                        if (!isFirstImage) post.secondImage.votes + 1 else post.secondImage.votes))
    repository.postsDatabase.setPost(updatedPost)
  }
}
