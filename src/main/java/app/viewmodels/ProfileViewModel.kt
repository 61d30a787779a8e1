/*
 * Keeps the registered user's profile live. When a user id is set at construction, a snapshot
 * listener on that user's document decodes each snapshot into UserData. It loads a preview for
 * every followed account, then posts the previews and the user to LiveData. Each snapshot cancels
 * the job left from the one before. The listener is removed through addCloseable when the
 * ViewModel is cleared.
 */
package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.SnapshotListener
import app.callbacks.UsersSession
import app.core.AsyncMapper
import app.core.Logger
import app.home.MediaStorageManager
import app.model.PostCategory
import app.posts.PostsDatabaseManager
import app.posts.UsersDatabaseManager
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.model.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val usersSession: UsersSession,
    private val storageManager: MediaStorageManager,
    private val postsDatabaseManager: PostsDatabaseManager,
    private val usersDatabaseManager: UsersDatabaseManager
) : ViewModel() {
    var job: Job? = null

    val previews = MutableLiveData<List<Follower>>()
    val users = MutableLiveData<List<UserData>>()
    val currentUser = MutableLiveData<UserData>()
    val userId = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val accountPosts = MutableLiveData<List<PostCategory>>()
    val postCount = MutableLiveData(0)

    /** The stores PreviewLoadLambda reads each followed account through. */
    internal val usersDatabase: UsersDatabaseManager get() = usersDatabaseManager
    internal val storage: MediaStorageManager get() = storageManager

    init {
        if (ApplicationInfo.registeredUserId2.isNotEmpty()) {
            if (ApplicationInfo.registeredUserId2.isNotEmpty())
                usersDatabaseManager.userDocument(ApplicationInfo.registeredUserId2)
                    .addSnapshotListener(SnapshotListener {
                        it.ifDoc {
                            it.get<UserData>().let {
                                // Only the newest snapshot's load may post. An older one still
                                // running in getPreviews is cancelled here.
                                job?.cancel()
                                job = viewModelScope.launch(Dispatchers.IO) {
                                    val followers = getPreviews(it.listOfFollowing)
                                    // This throws if the job was cancelled during getPreviews. A
                                    // stale list is then never posted, even the empty one returned
                                    // after catching the cancellation.
                                    ensureActive()
                                    previews.postValue(followers)
                                    currentUser.postValue(it)
                                }
                            }
                        }
                    })
                    .also { userListener -> addCloseable { userListener.remove() } }
            else
                currentUser.value = null
        }
    }

    private suspend fun getPreviews(list: List<String>?): List<Follower> {
        // PreviewLoadLambda fills this as AsyncMapper runs. mutableMapOf keeps insertion order, so
        // the returned list follows the order in which entries were first added.
        var listOfFollowers = mutableMapOf<String, Follower>()
        try {
            list?.let {
                AsyncMapper.map(it, PreviewLoadLambda(this, listOfFollowers))
            }
            return listOfFollowers.values.toList()
        } catch (e: Exception) {
            Logger.logError(e, StringBuilder("Exception: "), "getPreviews")
            return listOf()
        }
    }
}
