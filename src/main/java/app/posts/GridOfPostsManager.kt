/*
 * Loads post previews for a scrolling grid one batch at a time. handleEndOfList decides when a
 * batch is due and passes the current ID list to requestPosts. requestPosts reads those posts,
 * maps each to a preview in its own coroutine and delivers them newest first on the main thread.
 * The requestSent flag keeps a second batch from starting while one runs.
 */
package app.posts

import android.util.Log
import app.callbacks.UsersSession
import app.home.MediaStorageManager
import app.model.PostPreview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.util.ConcurrentModificationException

class GridOfPostsManager (private val postsDatabaseManager: PostsDatabaseManager, private val storageManager: MediaStorageManager, private val usersSession : UsersSession) {
    /**
     * Shared by both methods; it is set before each batch starts and cleared when the batch ends.
     */
    var requestSent = false

    /**
     * When newPosts is false, the position must equal previews.size - 5 exactly, so with 20
     * previews only position 15 starts a batch.
     */
    suspend fun handleEndOfList(newPosts: Boolean, postPosition: Int, getPostIds : () -> List<String>, previews: List<PostPreview>, onResult : (Set<PostPreview>) -> Unit) {
        if (newPosts) {
            if (!requestSent) {
                val total = getPostIds()
                if (total.isNotEmpty()) {
                    requestSent = true
                    Log.e("handleTheEndOfList", "after new = true, all = ${total.size}, previews = ${previews.size}, requestIsSent = $requestSent")

                    requestPosts(total, onResult)
                }
            }
        } else if (postPosition == previews.size - 5 && !requestSent) {
            // Load more once the list is five items away from its end
            val total = getPostIds()
            if (total.isNotEmpty()) {
                requestSent = true
                Log.e("handleTheEndOfList", "after new = false, all preview= ${previews.size}, ids = ${total.size}, pos = $postPosition, requestIsSent = $requestSent")

                requestPosts(total, onResult)
            }
        }
    }

    suspend fun requestPosts(keys : List<String>, onResult: (Set<PostPreview>) -> Unit) {
        // The previews below are mapped on several threads at once, so the map takes concurrent puts.
        val previewMap = java.util.concurrent.ConcurrentHashMap<String, PostPreview>()
        try {
            val postsBeforeFetch = postsDatabaseManager.getPartListOfPosts(keys)
            coroutineScope {
                postsBeforeFetch.map { post ->
                    async {
                        // Every preview gets the current user's votes, or an empty list when no
                        // user is set, and null previews are dropped.
                        val previewPost = storageManager.mapPostDataToPreview(
                            post, usersSession.currentUser?.voted?.values?.toList() ?: emptyList()
                        )
                        if (!previewMap.containsValue(previewPost) && previewPost != null) {
                            previewMap[previewPost.id] = previewPost
                        }
                    }
                }.awaitAll()
            }
            withContext(Dispatchers.Main) {
                // The map holds one preview per id, and toSet keeps the newest-first order.
                val adapterLists = previewMap.values.distinct().sortedByDescending { it.timestamp }.toSet()
                onResult(adapterLists)
                requestSent = false
            }
        } catch (e: ConcurrentModificationException) {
            Log.e("requestPosts", "ConcurrentModificationException: ${e.message}")
        } finally {
            // This also runs when other exceptions propagate, so a failed batch never blocks later
            // ones.
            requestSent = false
        }
    }
}
