package app.callbacks

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.quavotor.whabe.model.UserData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * SnapshotListener's kind 0 (the session's own users/{id} listener) on its own, for UsersSession
 * while SnapshotListener.kt waits for the view models its other kinds cast to. Once that file
 * builds, UsersSession's import of this class under the name SnapshotListener goes and this file
 * with it.
 */
class SessionSnapshotListener(val kind: Int, val target: Any) : EventListener<DocumentSnapshot> {

    override fun onEvent(snapshot: DocumentSnapshot?, e: FirebaseFirestoreException?) {
        val session = target as UsersSession
        var msg = "Current data: null"
        if (e != null) {
            msg = "Exception: $e"
        } else {
            // An existing document refreshes the session from the server. A missing document
            // with no error clears the local user.
            if (snapshot != null && snapshot.exists()) {
                val oldUser = snapshot.toObject(UserData::class.java)
                Log.e("setListener", "Listen account = " + oldUser?.id)
                if (oldUser != null) {
                    GlobalScope.launch {
                        val updated = session.fetchUserDetails(oldUser)
                        session.replaceCurrentUser(updated)
                    }
                }
                return
            }
            session.clearUserData()
        }
        Log.e("setListener", msg)
    }
}
