/*
 * Wraps the posts, quarantine and ads Firestore collections and sends each read or write to the
 * posts or ads collection according to the post's subtype. Comments live in a "comments"
 * subcollection under the post or ad document. Bulk reads split id lists into chunks of at most
 * ten and await each chunk's document-id query in turn before starting the next. Time-range
 * queries are measured from the moment the manager was built, not from the moment of the call.
 */
package app.posts

import android.util.Log
import app.callbacks.FailureLogger
import app.model.FSComment
import app.model.Post
import app.posts.QueryFailureListener as CommentCallback
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.QuerySnapshot
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.model.FSPost
import kotlinx.coroutines.tasks.await
import java.util.UUID

class PostsDatabaseManager (@JvmField val postsDatabase: CollectionReference,
                            @JvmField val quarantineDatabase: CollectionReference,
                            @JvmField val adsDatabase: CollectionReference){

    /**
     * Captured once at construction, so every getPostsInTimeRange call on the same instance counts
     * days back from this same moment.
     */
    @JvmField val startTimeMillis:Long = System.currentTimeMillis()

    // Post, User related

    fun addComment(post: Post, comment: String, tags: List<String>, onSuccess: () -> Unit) {
        Log.e("addComment", "Post id = ${post.id}")

        // The same uppercase UUID becomes both the comment document's id and the FSComment id
        // field, so the stored document and its contents agree.
        val id = UUID.randomUUID().toString().uppercase()
        val fsComment = FSComment(
            id = id,
            userId = ApplicationInfo.registeredUserId2,
            commentText = comment,
            tags = tags
        )

        try {
            // Ad posts write into the ads collection and every other Post subtype into the posts
            // collection; the listener codes 0 and 1 tell the two paths apart.
            if (post is Post.AdPost) {
                adsDatabase
                    .document(post.id)
                    .collection("comments")
                    .document(id)
                    .set(fsComment)
                    .addOnSuccessListener {
                        // Runs only after Firestore confirms the write; a failed write reaches
                        // only the failure listener, so the caller is never told.
                        onSuccess.invoke()
                        Log.e("addComment", "Success $id")
                    }.addOnFailureListener(
                        CommentCallback(id, 0)
                    )
            } else {
                postsDatabase
                    .document(post.id)
                    .collection("comments")
                    .document(id)
                    .set(fsComment)
                    .addOnSuccessListener {
                        onSuccess.invoke()
                        Log.e("addComment", "Success $id")
                    }.addOnFailureListener(
                        CommentCallback(id, 1)
                    )
            }
        } catch (e: Exception) {
            // Only exceptions thrown while building the request land here; asynchronous write
            // failures go to the failure listener instead.
            Log.e("addComment", "Error $id, ${e.message}")
        }
    }


    /**
     * onSuccess runs only when the delete succeeds. A failed delete is logged and runs onFailure.
     */
    @JvmOverloads
    fun deletePost(postId: String, onSuccess: () -> Unit, onFailure: () -> Unit = {}) {
        try {
            postsDatabase
                .document(postId)
                .delete()
                .addOnSuccessListener {
                    onSuccess.invoke()

                }
                .addOnFailureListener { e ->
                    Log.e("deletePost", "Error ${e.message}")
                    onFailure()
                }
        } catch (e: Exception) {
            // A synchronous exception is only logged and does not run onFailure.
            Log.e("deletePost", "Error ${e.message}")
        }
    }


    /**
     * Returns snapshots in chunk order, and within a chunk in query order, not in the order of
     * ids; ids with no document are simply absent. An empty id list runs no query and returns an
     * empty list.
     */
    suspend fun getAllDocs(ids: List<String>): List<DocumentSnapshot> {
        val allPosts: MutableList<DocumentSnapshot> = mutableListOf()

        val max = 10
        var index = 0

        while (index < ids.size) {
            // For 23 ids the chunks are [0,10), [10,20) and [20,23); index then reaches 23 and the
            // loop ends.
            val end = if(ids.size - index > max) index+max else ids.size
            val part = ids.subList(index, end)
            index += part.size

            allPosts.addAll(getPostsByIds(part).await().documents)

        }

        return allPosts.toList()
    }

    /**
     * Uses the same chunking as getAllDocs but converts each chunk to BasePost objects and sorts
     * the combined list by timestamp, newest first.
     */
    suspend fun getAllPostsSorted(ids: List<String>): List<FSPost.BasePost> {
        val allPosts: MutableList<FSPost.BasePost> = mutableListOf()

        val max = 10
        var index = 0

        while (index < ids.size) {
            val end = if(ids.size - index > max) index+max else ids.size
            val part = ids.subList(index, end)
            index += part.size

            allPosts.addAll(getPartListOfPosts(part))

        }

        // Sort the list based on timestamp in descending order
        return allPosts.sortedByDescending { it.timestamp }.toList()
    }

    suspend fun getPartListOfPosts(list: List<String>): List<FSPost.BasePost>{

        Log.e("getPartListOfPosts", "part = ${list.size}")
        val postsList = mutableListOf<FSPost.BasePost>()

        getPostsByIds(list).await().documents.let { documents ->
            var errorCount = 0
            // An empty query result returns before any conversion is tried.
            if(documents.isEmpty()) return listOf()
            for (document in documents) {
                // A document that toObject cannot convert is not added but counted in errorCount,
                // so it is silently dropped from the result.
                document.toObject(FSPost.BasePost::class.java)?.let { post ->
                    postsList.add(post)
                } ?: errorCount++

                // Return once every document has been either parsed or counted as an error
                if(postsList.size==(documents.size-errorCount)){
                    // The sizes match only after the last document: after k of n documents,
                    // postsList holds k minus the errors so far, which equals n minus those errors
                    // only when k equals n.
                    return postsList
                }
            }
        }
        return listOf()
    }

    // DATABASE

    fun getPostsByIds(ids: List<String>): Task<QuerySnapshot> {
        // Matches on document id rather than a field; the callers in this class keep each list to
        // ten ids.
        val query = postsDatabase.where(
            Filter.inArray(FieldPath.documentId(), ids)
        )

        val task = query.get()
        task.addOnFailureListener(FailureLogger(27))

        task.addOnSuccessListener { snapshot ->
            Log.i("getOpenPostsByIds ${snapshot?.documents?.size ?: 0}", "Received")
        }
        // The listeners only log, so the returned task still gives callers the untouched snapshot
        // to await or listen to.
        return task
    }

    fun getPostsInTimeRange(startDayAgo: Int, endDayAgo: Int): Task<QuerySnapshot> {
        val oneDayInMillis= 86400000L
        val startMillis: Long = (startTimeMillis-oneDayInMillis*startDayAgo)/1000
        // Bounds are in seconds. For startDayAgo 7 and endDayAgo 2, startMillis is seven days and
        // endMillis five days before startTimeMillis, so endDayAgo shortens the window from the
        // start side.
        val endMillis: Long = (startTimeMillis-(oneDayInMillis*(startDayAgo-endDayAgo)))/1000

        // Both bounds are exclusive, so a timestamp exactly on either edge is left out; results
        // come back oldest first.
        val query = postsDatabase.where(
                Filter.greaterThan("timestamp", startMillis)
            ).where(Filter.lessThan("timestamp", endMillis))
            .orderBy("timestamp")

        val task = query.get()

        task.addOnFailureListener(
                FailureCallback(2)
            )

        return task
    }

    /** The document of a shown post: a BasePost in posts, an ad in the ads collection. */
    fun getPostDocument(post: Post): com.google.firebase.firestore.DocumentReference =
        (if (post is Post.BasePost) postsDatabase else adsDatabase).document(post.id)

    fun getPost(id: String): Task<DocumentSnapshot> {
        // Reads only the posts collection, so an ad's id finds no document here.
        val task = postsDatabase.document(id).get()
        task.addOnFailureListener(FailureCallback(3))
        return task
    }

    fun getCommentsCount(post:FSPost) : Task<QuerySnapshot> {
        // The whole comments subcollection is fetched and the count is left to the caller;
        // FSPost.BasePost reads from posts, and any other subtype reads from ads.
        val task = if(post is FSPost.BasePost) {
            val t = postsDatabase.document(post.id).collection("comments").get()
            t.addOnFailureListener(
                FailureLogger(25)
            )
            t
        } else {
            val t = adsDatabase.document(post.id).collection("comments").get()
            t.addOnFailureListener(
                FailureLogger(26)
            )
            t
        }

        return task
    }

    fun getCommentsCollection(post: Post): CollectionReference {
        // Ad posts are addressed by adPostId and base posts by postId; any other subtype falls
        // back to document "0" in the posts collection.
        val commentsCollection = if(post is Post.AdPost){
            adsDatabase.document(post.adPostId)

        } else postsDatabase.document(if (post is Post.BasePost) post.postId else "0")
        return commentsCollection.collection("comments")
    }

    fun updateAdVoted(post: FSPost.AdPost){
        try {
            // set replaces the whole ad document with the given object instead of merging fields.
            adsDatabase
                .document(post.id)
                .set(post)
                .addOnFailureListener(FailureCallback(4))

        } catch (e: Exception) {
            Log.e("updateAdVoted", "Error ${e.message}")
        }
    }

    fun updatePost(post: FSPost){
        try {
            // Only BasePost and AdPost are written, each as a full-document set; any other FSPost
            // subtype writes nothing and raises no error.
            if(post is FSPost.BasePost) {
                postsDatabase
                    .document(post.id)
                    .set(post)
                    .addOnFailureListener(
                        FailureLogger(28)
                    )
            } else if(post is FSPost.AdPost){
                adsDatabase
                    .document(post.id)
                    .set(post)
                    .addOnFailureListener(
                        FailureLogger(29)
                    )
            }

        } catch (e: Exception) {
            Log.e("updateAdVoted", "Error ${e.message}")
        }
    }
}
