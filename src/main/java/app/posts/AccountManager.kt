package app.posts

import android.util.Log
import app.callbacks.UsersSession
import app.home.MediaStorageManager
import com.google.firebase.auth.FirebaseAuth
import com.quavotor.whabe.model.FSPost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Deletes the signed-in user's account: first its posts (each post's three image sizes and its
 * document), then the user document and the sign-in user. The session is cleared by the sign-out
 * that follows.
 */
class AccountManager(
    private val usersSession: UsersSession,
    private val mediaStorageManager: MediaStorageManager,
    private val postsDatabaseManager: PostsDatabaseManager,
    private val usersDatabaseManager: UsersDatabaseManager
) {

    /** Deletes every post of the current user with its images, then calls onDone; a failure calls onFailed. */
    suspend fun deletePosts(scope: CoroutineScope, onDone: () -> Unit, onFailed: () -> Unit = {}) {
        val user = usersSession.currentUser
        if (user != null) {
            try {
                postsDatabaseManager.getAllDocs(user.posts).forEach { document ->
                    document.toObject(FSPost.BasePost::class.java)?.let {
                        MediaStorageManager.deletePostImages(it)
                    }
                    document.reference.delete().await()
                }
            } catch (e: Exception) {
                Log.e("AccountManager", "deletePosts: ${e.message}")
                onFailed()
                return
            }
        }
        Log.e("AccountManager", "deletePosts done in $scope")
        onDone()
    }

    /** Deletes the user document and the sign-in user, then calls onDone (or onFailed) on the main thread. */
    suspend fun deleteAccount(onDone: () -> Unit, onFailed: () -> Unit = {}) {
        val user = usersSession.currentUser
        try {
            if (user != null) {
                usersDatabaseManager.userDocument(user.id).delete().await()
            }
            FirebaseAuth.getInstance().currentUser?.delete()?.await()
        } catch (e: Exception) {
            Log.e("AccountManager", "deleteAccount: ${e.message}")
            withContext(Dispatchers.Main) { onFailed() }
            return
        }
        withContext(Dispatchers.Main) { onDone() }
    }
}
