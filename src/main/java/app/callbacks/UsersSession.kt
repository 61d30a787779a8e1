/*
 * Holds the signed-in user in memory, mirrors it to SharedPreferences as Gson JSON, and keeps it
 * in sync with the user's Firestore document. Construction restores the stored user and starts a
 * kind-0 SnapshotListener; that listener calls fetchUserDetails and replaceCurrentUser on each
 * document change, and clearUserData when the document disappears. fetchUserDetails merges the
 * seen and voted subcollections into the user, because those lists live outside the main document.
 * addVote writes one vote, and VoteUpdater patches the in-memory map on success. currentUser is
 * written both from coroutines and on the main thread, and replaceCurrentUser and VoteUpdater both
 * lock on the session.
 */
package app.callbacks

import android.content.Context
import android.util.Log
import app.posts.UsersDatabaseManager
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ListenerRegistration
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.model.UserData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class UsersSession(val usersDatabase : UsersDatabaseManager,
                   val firebaseAuth: FirebaseAuth) {
    @JvmField
    var currentUser : UserData? = null

    /**
     * This is the one active document listener; it is removed before any re-register or clear, so
     * a session has at most one listener.
     */
    private var listenerRegistration: ListenerRegistration? = null

    /** The signed-in user, for Java callers that use the getter (the field is public too). */
    fun getCurrentUser(): UserData? = currentUser

    init {
        val prefs = ApplicationInfo.applicationContext().getSharedPreferences("currentUser", Context.MODE_PRIVATE)

        val json = prefs.getString("user", "")

        // The check is a substring test, not a parse; anything that fails it, including a missing
        // key, counts as signed out and clearUserData rewrites the stored value.
        if (json.isNullOrEmpty() || !json.contains("id")){
            clearUserData()
        }
        else {
            // Malformed JSON that passes the check makes fromJson throw, and nothing catches it,
            // so construction fails.
            val user = com.google.gson.Gson().fromJson(json, UserData::class.java) as UserData
            Log.e("UsersSession", "init = ${user.id}")
            currentUser = user
            // Listening right away refreshes the stored copy from Firestore.
            setListener()
        }
    }

    /**
     * The two subcollections are read one after the other, with each await suspending; a failed
     * read throws out of this method.
     */
    suspend fun fetchUserDetails(updated: UserData): UserData {
        val seenQuerySnapshot = usersDatabase.userDocument(updated.id).collection("seen").get().await()

        val previous = ArrayList<String>()
        seenQuerySnapshot.documents.forEach {
            if (it.get("seen") != null) {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val seen: List<String> = it.get("seen") as List<String>
                    // Lists are appended in document order, and duplicates across documents are
                    // kept.
                    previous.addAll(seen)
                }
                catch (e: Exception) {
                    Log.e("addSeen", "Error = " + e.message)
                }
            }
        }

        val votedQuerySnapshot = usersDatabase.userDocument(updated.id).collection("voted").get().await()
        val previousV = mutableMapOf<String, String>()
        votedQuerySnapshot.documents.forEach {
            if (it.get("voted") != null) {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val votedMap = it.get("voted") as Map<String, String>
                    // The map runs from image id to post id, as written by addVote; for a repeated
                    // key, the later document wins.
                    previousV.putAll(votedMap)
                }
                catch (e: Exception) {
                    Log.e("addVoted", "Error = " + e.message)
                }
            }
        }
        // seen and voted are replaced outright, so whatever the passed user held in them is
        // dropped.
        return updated.copy(seen = previous, voted = previousV)
    }

    internal fun replaceCurrentUser(updated: UserData) {
        Log.e("UsersSession", "updateUser = ${updated.seen.size}")
        // Storing and persisting happen under the same lock that VoteUpdater takes, so a vote
        // update cannot land between them.
        synchronized(this) {
            currentUser = updated
            saveUserToPrefs(updated)
        }
    }

    /**
     * Saves user data to SharedPreferences.
     * Also handles the "clear" case when user is reset/logged out.
     */
    internal fun saveUserToPrefs(user: UserData?) {
        // A null user is written as the JSON of an empty string, which contains no id, so init
        // treats it as signed out.
        val userJson = com.google.gson.Gson().toJson(user ?: "")
        val sharedPreferences = ApplicationInfo
            .applicationContext()
            .getSharedPreferences(
                "currentUser",
                Context.MODE_PRIVATE
            )
        val userEdit = sharedPreferences.edit()
        userEdit.putString("user", userJson)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        userEdit.apply()
    }

    fun addVote(currentUserId: String, postId: String, imageId: String) {
        // Without a user, a vote is silently dropped.
        if (currentUser != null) {
            // Votes are split over documents of 15000 entries each
            val userDocumentReference =
                usersDatabase.userDocument(currentUserId)
                    .collection("voted")
                    .document(
                        (currentUser!!.voted.size / 15000).toString()
                    )
            // The dotted field path changes only this one map entry. The document index comes from
            // the merged local count: 14999 votes go to "0", 15000 to "1", and 30001 to "2".
            userDocumentReference
                .update(
                    mutableMapOf<String, Any>("voted.$imageId" to postId).toMap()
                )
                .addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD,
                    OnSuccessListener<Void>(
                        VoteUpdater(this, imageId, postId)
                    )
                )
                .addOnFailureListener(PostVoteFailureListener(postId, imageId, userDocumentReference, this))
        }
    }

    /**
     * The listener is removed first so no further events call back into a session that is being
     * cleared; during init the registration is still null.
     */
    fun clearUserData() {
        Log.e("UsersSession", "resetUserData ${currentUser?.id}")
        listenerRegistration?.remove()
        listenerRegistration = null
        currentUser = null
        ApplicationInfo.setRegisteredUserId("")
        saveUserToPrefs(null)
    }

    fun setListener()
    {
        val mUser = currentUser
        if (mUser != null) {
            // A user without an id falls back to the document "0".
            val mRegisteredUserId = mUser.id ?: "0"

            listenerRegistration?.remove()
            listenerRegistration = usersDatabase
                .userDocument(mRegisteredUserId)
                .addSnapshotListener(
                    SnapshotListener(
                        0,
                        this
                    )
                )
        }
    }

    /**
     * If the fetched document does not map to a UserData, nothing changes; a failed fetch throws
     * to the caller.
     */
    suspend fun setNewUser(registeredUserId: String) {
        usersDatabase
            .getUser(registeredUserId)
            .await()
            .toObject(UserData::class.java)
            ?.let { launchSetNewUser(it) }
    }

    /**
     * This returns at once. The coroutine merges the subcollections, stores the user, then
     * listens, and the listener's first snapshot runs the same fetch and replace once more.
     */
    fun launchSetNewUser(x: UserData) {
        Log.e("UsersSession", "setNewUser ${x.id}")
        GlobalScope.launch {
            val updated = fetchUserDetails(x)
            replaceCurrentUser(updated)
            setListener()
        }
    }

    /**
     * Applies a confirmed vote locally, so voted.size, and with it addVote's document index,
     * matches the server without a refetch; it throws if the user was cleared before the success
     * callback arrived.
     */
    private class VoteUpdater(
        private val session: UsersSession,
        private val key: String,
        private val value: String
    ) : (Void?) -> Unit {
        override fun invoke(unused: Void?) {
            synchronized(session) {
                session.currentUser!!.voted.let {
                    val updated = it.toMutableMap()
                    updated[key] = value
                    session.currentUser = session.currentUser!!.copy(voted = updated.toMap())
                }
            }
        }
    }
}
