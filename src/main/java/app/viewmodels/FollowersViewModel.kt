/*
 * Builds follower or following lists as Follower rows and keeps the signed-in user's data live. On
 * init, currentUser is seeded from the session, and when ApplicationInfo.userId is set a snapshot
 * listener refreshes it until the ViewModel is cleared. getListOfFollowers shows the loader and
 * works on IO. handleListOfAccounts loads each id through mapAsync and marks rows the current user
 * follows. It then publishes them on Main with the loader cleared. setAccountListener reads one
 * user document once and passes it to requestAccount.
 */
package app.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.UsersSession
import app.core.mapAsync
import app.home.MediaStorageManager
import app.posts.UsersDatabaseManager
import com.google.firebase.firestore.FirebaseFirestoreException
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.model.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class FollowersViewModel(
    @JvmField val usersDatabaseManager: UsersDatabaseManager,
    private val storageManager: MediaStorageManager,
    usersSession: UsersSession
) : ViewModel() {

    /**
     * The signed-in user. Its following list decides each row's isFollowed flag.
     */
    @JvmField
    val currentUser = MutableLiveData<UserData>()
    @JvmField
    val selectedUser = MutableLiveData<UserData>()
    val isLoading = MutableLiveData<Boolean>()
    val sortedFollowers = MutableLiveData<List<Follower>>()

    init {
        if (ApplicationInfo.userId.isNotEmpty()) {
            currentUser.value = usersSession.currentUser
            if (ApplicationInfo.userId.isNotEmpty()) {
                // Errors are logged and leave currentUser unchanged; a snapshot without data is
                // only logged.
                val userListener = usersDatabaseManager.userDocument(ApplicationInfo.userId).addSnapshotListener { value, error ->
                    if (error != null) {
                        Log.w("FollowAcivityViewModel", "Listen failed.", error)
                        return@addSnapshotListener
                    }
                    if (value?.getData() != null) {
                        currentUser.value = value.toObject(UserData::class.java)
                        Log.d("FollowAcivityViewModel", "Current data: ${value.getData()}")
                    } else {
                        Log.d("FollowAcivityViewModel", "Current data: null")
                    }
                }
                // Removes the snapshot listener when the ViewModel is cleared, so no updates
                // arrive afterwards.
                addCloseable { userListener.remove() }
            } else {
                currentUser.value = null
            }
        }
    }

    fun getListOfFollowers(isFollowers: Boolean, user: UserData) {
        // Set before switching to IO because LiveData.value must be written on the main thread.
        isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            if (isFollowers) {
                getFollowers(user.followers)
            } else {
                getFollowers(user.following)
            }
        }
    }

    private suspend fun getFollowers(list: List<String>) {
        Log.e("getFollowers", "list of followers for user: $list")
        if (selectedUser.value?.id == null) {
            when {
                // Example: with no selected user, the list ["a", own id] triggers unfollowUser(own
                // id), and no rows are published.
                list.contains(ApplicationInfo.userId) -> usersDatabaseManager.unfollowUser(ApplicationInfo.userId)
                else -> handleListOfAccounts(list)
            }
        } else {
            handleListOfAccounts(list)
        }
    }

    private suspend fun handleListOfAccounts(list: List<String>) {
        // Each id becomes a row or null. Missing documents and Firestore errors give null and are
        // dropped by filterNotNull; other exceptions are not caught here.
        val listOfFollowers: List<Follower?> = list.mapAsync { userId: String ->
            try {
                val snapshot = usersDatabaseManager.getUser(userId).await()
                val userData: UserData? = snapshot.toObject(UserData::class.java)
                if (userData != null) {
                    Follower(
                        userData.id,
                        userData.userName,
                        storageManager.getLowImageUrl(userData.profilePicture ?: ""),
                        currentUser.value?.following?.contains(userId) ?: false,
                        userData.isPremium
                    )
                } else {
                    null
                }
            } catch (e: FirebaseFirestoreException) {
                Log.e("handleListOfAccounts", "FirebaseFirestoreException: ${e.message}")
                null
            }
        }
        // Back on Main so LiveData can be set directly.
        withContext(Dispatchers.Main) {
            isLoading.value = false
            Log.e("getFollowers", "they are equal")
            // Boolean descending puts followed accounts first and keeps the input order within
            // each group; [A(false), B(true), C(false)] becomes [B, A, C].
            sortedFollowers.value = listOfFollowers.filterNotNull().sortedByDescending { it.isFollowed }
        }
    }

    /**
     * Reads the document once rather than listening, so later changes are not picked up.
     */
    fun setAccountListener(userId: String) {
        usersDatabaseManager.userDocument(userId).get().addOnSuccessListener { value ->
            if (value.exists() && value.getData() != null) {
                val newUserData: UserData? = value.toObject(UserData::class.java)
                viewModelScope.launch {
                    requestAccount(newUserData)
                }
            } else {
                Log.d("setAccountListener", "Current data: null")
            }
        }
    }}
