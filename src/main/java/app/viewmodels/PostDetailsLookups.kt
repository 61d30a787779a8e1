package app.viewmodels

import android.net.Uri
import app.model.Image
import app.model.Post
import app.model.VotedImage
import app.posts.UsersDatabaseManager
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.rxjava3.core.Observable

/*
 * The names PostDetailsViewModel and its helpers (TagCommentLookup, PostDeleter, loadUsers) call,
 * over the managers' own members.
 */

/** Users whose userNameLow equals [name] exactly (UsersDatabaseManager.searchForTag). */
@Suppress("UNCHECKED_CAST")
fun UsersDatabaseManager.searchByLowerName(name: String): Task<QuerySnapshot> =
    searchForTag(name) as Task<QuerySnapshot>

/** Removes the post id from the signed-in user's "posts" (UsersDatabaseManager.unsavePost(postId)). */
fun UsersDatabaseManager.removePost(postId: String) = unsavePost(postId)

/** The task's result as a one-item Observable; a failed task ends it with the task's exception. */
fun <T : Any> Task<T>.toObservable(): Observable<T> = Observable.create { emitter ->
    addOnSuccessListener { result ->
        emitter.onNext(result)
        emitter.onComplete()
    }
    addOnFailureListener { e -> emitter.tryOnError(e) }
}

/** A post built by the names mapFSPostToUI uses (Post is a Java class: no named arguments). */
fun BasePostOf(
    id: String, author: String, authorID: String, firstImage: VotedImage, secondImage: VotedImage,
    createdDate: Double, description: String, userProfileImage: Uri, isFirstOne: Boolean?, totalComments: Int,
    userTier: Int?, isPremium: Boolean
): Post.BasePost = Post.BasePost(id, author, authorID, firstImage.toImage(), secondImage.toImage(), userProfileImage,
    description, isFirstOne, createdDate, userTier, totalComments, isPremium)

/** A sponsored post built by the names mapFSPostToUI uses. */
fun AdPostOf(
    id: String, author: String, authorID: String, firstImage: VotedImage, secondImage: VotedImage,
    createdDate: Double, description: String, userProfileImage: Uri, isFirstOne: Boolean?, totalComments: Int,
    userTier: Int?, adActionUrl: String, adTitle: String, isPremium: Boolean
): Post.AdPost = Post.AdPost(id, author, authorID, firstImage.toImage(), secondImage.toImage(), userProfileImage,
    description, isFirstOne, createdDate, userTier, adActionUrl, adTitle, totalComments, isPremium)

private fun VotedImage.toImage(): Image = Image(uri, voted)
