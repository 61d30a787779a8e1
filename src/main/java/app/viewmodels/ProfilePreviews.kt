package app.viewmodels

import android.util.Log
import app.core.AsyncMapper
import com.google.firebase.firestore.DocumentSnapshot
import com.quavotor.whabe.model.UserData
import kotlinx.coroutines.tasks.await

// ProfileViewModel's helpers: reading a user document, the followed accounts, their rows.

/** The document as T; call it on a document that exists (SnapshotEvent.ifDoc). */
inline fun <reified T> DocumentSnapshot.get(): T = toObject(T::class.java)!!

/** The accounts the user follows. */
val UserData.listOfFollowing: List<String> get() = following

/** Runs transform on every item concurrently and returns the results in the items' order. */
suspend fun <T, R> AsyncMapper.map(items: Iterable<T>, transform: suspend (T) -> R): List<R> =
    mapAsync(items, transform)

/**
 * Loads one account's row (name, small picture, followed, premium) into followers, keyed by id; an
 * account that can't be read is left out.
 */
class PreviewLoadLambda(
    private val viewModel: ProfileViewModel,
    private val followers: MutableMap<String, Follower>
) : suspend (String) -> Unit {
    override suspend fun invoke(userId: String) {
        try {
            val user = viewModel.usersDatabase.getUser(userId).await().toObject(UserData::class.java) ?: return
            followers[user.id] = Follower(
                user.id,
                user.userName,
                viewModel.storage.getLowImageUrl(user.profilePicture ?: ""),
                viewModel.currentUser.value?.following?.contains(user.id) ?: false,
                user.isPremium()
            )
        } catch (e: Exception) {
            Log.e("PreviewLoadLambda", "Exception: ${e.message}")
        }
    }
}
