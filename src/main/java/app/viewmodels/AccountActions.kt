package app.viewmodels

import android.content.Context
import android.widget.Toast
import app.callbacks.UsersSession
import com.quavotor.whabe.R
import com.quavotor.whabe.model.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

// The account screen's calls on its view model (FeedViewModel2, a Java class), in Kotlin so the
// screen can call them with named arguments and from its coroutines.

/** The profile shown for the signed-in user. */
val FeedViewModel2.currentAccount get() = currentUser

/** After sign-out the screen has no user any more: it shows the login prompt. */
fun FeedViewModel2.logout() {
    currentUser.value = null
}

/** Loads the first page of another user's posts (by their ids) into posts. */
suspend fun FeedViewModel2.loadPosts(postIds: List<String>) = SetPostsCoroutine(this, postIds)()

/** Loads the next page once the grid shows its last rows. */
suspend fun FeedViewModel2.checkPosition(isVisible: Boolean, position: Int) =
    PositionChecker(this, isVisible, position).check()

/**
 * Follows (isFollow) or unfollows userId for the signed-in user. isLoading is on while the
 * request runs; userInterface is called when it starts and when it ends; a failure is shown.
 */
suspend fun FeedViewModel2.addOrRemoveFollower(
    context: Context,
    userId: String,
    isFollow: Boolean,
    userInterface: () -> Unit
) {
    withContext(Dispatchers.Main) {
        isLoading.value = true
        userInterface()
    }
    val done = runCatching {
        (if (isFollow) usersDatabase.following(userId) else usersDatabase.unfollowing(userId)).await()
    }.isSuccess
    withContext(Dispatchers.Main) {
        isLoading.value = false
        if (!done) Toast.makeText(context, R.string.data_temporary_unavailable, Toast.LENGTH_SHORT).show()
        userInterface()
    }
}

/** The signed-in user kept by the session. */
val UsersSession.currentUserData: UserData? get() = currentUser
