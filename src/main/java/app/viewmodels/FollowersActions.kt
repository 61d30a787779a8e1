package app.viewmodels

import app.posts.UsersDatabaseManager
import com.google.android.gms.tasks.Task
import com.quavotor.whabe.model.UserData

// The followers screen's calls under the names FollowersViewModel uses.

/** The signed-in user stops following id (UsersDatabaseManager.unfollowing). */
internal fun UsersDatabaseManager.unfollowUser(id: String): Task<Void> = unfollowing(id)

/** Shows the requested account (RequestAccountCoroutine's body); a null user changes nothing. */
internal fun FollowersViewModel.requestAccount(user: UserData?) {
    if (user != null) selectedUser.value = user
}
