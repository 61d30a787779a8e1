/*
 * One Firestore EventListener class serves six different targets, chosen by the integer kind: 0
 * refreshes a UsersSession, 2 rebuilds AccountSettingsViewModel's notification list from a query,
 * and 1, 3, 4 and every other value update the currentUser LiveData of FollowersViewModel,
 * FeedViewModel, PagedIdsViewModel and AccountViewModel. Both target and snapshot are cast to what
 * the kind expects, so a kind paired with the wrong target or snapshot type throws
 * ClassCastException on the first event. The kinds also differ on a missing document: some clear
 * the value, kind 0 clears the whole session, and kind 4 keeps what it had.
 */
package app.callbacks

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.viewmodels.AccountSettingsViewModel
import app.viewmodels.AccountViewModel
import app.viewmodels.FeedViewModel
import app.viewmodels.FollowersViewModel
import app.viewmodels.PagedIdsViewModel
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.quavotor.whabe.model.NotificationModel
import com.quavotor.whabe.model.UserData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Snapshot listener shared by the session and several view models; [kind] selects which [target] it serves. */
class SnapshotListener<T>(val kind: Int, val target: Any) : EventListener<T> {

    /**
     * Each branch checks e before touching the snapshot; only kind 4 drops an error without
     * logging it.
     */
    override fun onEvent(snapshot: T?, e: FirebaseFirestoreException?) {
        when (kind) {
            0 -> {
                val session = target as UsersSession
                val value = snapshot as DocumentSnapshot?
                var msg = "Current data: null"
                if (e != null) {
                    msg = "Exception: $e"
                } else {
                    if (value != null && value.exists()) {
                        // toObject can yield null, and then the branch still returns below, so the
                        // session is neither refreshed nor cleared.
                        val oldUser = value.toObject(UserData::class.java)
                        Log.e("setListener", "Listen account = " + oldUser?.id)
                        if (oldUser != null) {
                            // fetchUserDetails suspends on two Firestore reads, so it runs in a
                            // GlobalScope coroutine that is not tied to any lifecycle;
                            // replaceCurrentUser then stores and persists the merged user.
                            GlobalScope.launch {
                                val updated = session.fetchUserDetails(oldUser)
                                session.replaceCurrentUser(updated)
                            }
                        }
                        // Returning here skips both the null log and clearUserData, which are only
                        // for a missing document.
                        return
                    }
                    // Reached only without an error, when the document is absent or the snapshot
                    // is null: the session signs out locally, which also removes this very
                    // listener.
                    session.clearUserData()
                }
                Log.e("setListener", msg)
            }
            1 -> {
                val viewModel = target as FollowersViewModel
                val value = snapshot as DocumentSnapshot?
                if (e != null) {
                    Log.w("setCurrentUserListener", "Listen failed.", e)
                } else {
                    val liveUser = viewModel.currentUser
                    if (value != null && value.exists()) {
                        // Only the first existing snapshot is stored. Later changes are ignored
                        // while liveUser.value is non-null.
                        if (liveUser.value == null) {
                            // Later changes to the document are ignored until the value is reset
                            // to null.
                            liveUser.value = value.toObject(UserData::class.java)
                        }
                    } else {
                        // Resetting to null re-arms the branch above, so the next existing
                        // snapshot is stored again.
                        liveUser.value = null
                        Log.e("setCurrentUserListener", "Current data: null")
                    }
                }
            }
            2 -> {
                val viewModel = target as AccountSettingsViewModel
                val value = snapshot as QuerySnapshot?
                if (e != null) {
                    Log.w("listOfNotifications", "Listen failed.", e)
                } else {
                    var msg = "Current data: null"
                    // An empty result clears the notifications and the unread flag.
                    if (value != null) {
                        val list = ArrayList<NotificationModel>()
                        for (document in value.documents) {
                            val model = document.toObject(NotificationModel::class.java)
                            if (model != null) {
                                // isRead is read from the raw field and overrides whatever
                                // toObject produced; a document without a boolean isRead field
                                // makes this cast throw.
                                list.add(model.copy(isRead = document.get("isRead") as Boolean))
                            }
                        }
                        val unread = list.map { it.isRead }
                        viewModel.notifications.value = list
                        // The unread flag is true if any entry is unread: [true, false] gives
                        // true, and an empty list gives false.
                        viewModel.hasUnreadNotifications.value = unread.contains(false)
                        msg = "Unread = $unread, List = $list"
                    }
                    Log.e("listOfNotifications", msg)
                }
            }
            3 -> {
                val viewModel = target as FeedViewModel
                val value = snapshot as DocumentSnapshot?
                if (e != null) {
                    Log.w("updateUser", "Listen failed.", e)
                } else {
                    // The cast is needed to set the value here, and it fails if the object behind
                    // currentUser is not a MutableLiveData.
                    val liveUser = viewModel.currentUser as MutableLiveData<UserData?>
                    if (value != null && value.exists()) {
                        // Unlike kind 1, every existing snapshot overwrites the value.
                        liveUser.value = value.toObject(UserData::class.java)
                    } else {
                        liveUser.value = null
                        Log.e("updateUser", "Current data: null")
                    }
                }
            }
            4 -> {
                val viewModel = target as PagedIdsViewModel
                val value = snapshot as DocumentSnapshot?
                if (e == null) {
                    if (value != null && value.exists()) {
                        val user = value.toObject(UserData::class.java)
                        // Kind 4 never clears: a missing document is only logged, so the last user
                        // stays in place.
                        if (user != null) {
                            viewModel.currentUser.value = user
                        }
                    } else {
                        Log.d("setCurrentUserListener", "Current data: null")
                    }
                }
            }
            else -> {
                // The else branch covers kind 5 and any other number not matched above.
                val viewModel = target as AccountViewModel
                val value = snapshot as DocumentSnapshot?
                if (e != null) {
                    Log.w("updateUser", "Listen failed.", e)
                } else {
                    val liveUser = viewModel.currentUser
                    if (value != null && value.exists()) {
                        liveUser.value = value.toObject(UserData::class.java)
                    } else {
                        liveUser.value = null
                        Log.e("updateUser", "Current data: null")
                    }
                }
            }
        }
    }
}
