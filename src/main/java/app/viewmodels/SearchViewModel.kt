package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.UsersSession
import app.home.MediaStorageManager
import app.model.PostCategory
import app.model.PostPreview
import app.posts.PostsDatabaseManager
import app.posts.UsersDatabaseManager
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.model.FSPost
import com.quavotor.whabe.model.UserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The search screen's state: the users found for the typed query (users, then their previews),
 * the recommended categories with their post previews, and the signed-in user, whose following
 * list tells which results are followed. The query work runs in SearchRequest, the categories in
 * SearchCategoriesCoroutine.
 */
class SearchViewModel(
    @JvmField val usersSession: UsersSession,
    @JvmField val storageManager: MediaStorageManager,
    @JvmField val postsDatabaseManager: PostsDatabaseManager,
    @JvmField val usersDatabaseManager: UsersDatabaseManager
) : ViewModel() {
    @JvmField var job: Job? = null
    @JvmField var searchJob: Job? = null

    @JvmField val previews = MutableLiveData<List<Follower>>()
    @JvmField val users = MutableLiveData<List<UserData>>()
    @JvmField val currentUser = MutableLiveData<UserData>()
    /** The query the shown results belong to. */
    @JvmField val userId = MutableLiveData<String>()
    @JvmField val isLoading = MutableLiveData<Boolean>()
    @JvmField val accountPosts = MutableLiveData<List<PostCategory>>()
    @JvmField val postCount = MutableLiveData(0)

    /** The last query sent (the one the results belong to). */
    @JvmField val lastQuery: MutableLiveData<String> = userId
    val searchQuery: MutableLiveData<String> get() = userId
    /** How many categories are being loaded. */
    @JvmField val categoryCount: MutableLiveData<Int> = postCount

    init {
        // The signed-in user is followed so the follow buttons match its following list.
        if (ApplicationInfo.registeredUserId2.isNotEmpty()) {
            val userRegistration = usersDatabaseManager.userDocument(ApplicationInfo.registeredUserId2)
                .addSnapshotListener { snapshot, _ ->
                    snapshot?.toObject(UserData::class.java)?.let { currentUser.value = it }
                }
            addCloseable { userRegistration.remove() }
        }
    }

    /** Loads the recommended categories and two previews of each. */
    @Suppress("UNCHECKED_CAST")
    fun getCategories() {
        viewModelScope.launch(block = SearchCategoriesCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Searches users whose name starts with the query. */
    @Suppress("UNCHECKED_CAST")
    fun search(query: String) {
        searchJob = viewModelScope.launch(block = SearchRequest(this, query, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The previews of the given posts, without duplicates; a null list gives none. */
    suspend fun getPreviews(list: List<FSPost.BasePost>?): List<PostPreview> {
        val previews = mutableMapOf<String, PostPreview>()
        list?.forEach { PreviewLoader(this, previews).load(it) }
        return previews.values.toList()
    }

    companion object {
        @JvmStatic
        suspend fun getPreviews(viewModel: SearchViewModel, list: List<FSPost.BasePost>?): List<PostPreview> =
            viewModel.getPreviews(list)
    }
}

/** The signed-in user, as the search and feed screens name it. */
val UsersSession.userData: UserData? get() = currentUser

/** Whether the user's premium is still running. */
val UserData.isPremium: Boolean get() = isPremium()

/** A search result row, built with the names the mappers use. */
fun Follower(id: String?, userName: String?, image: Any?, isFollowed: Boolean, isPremium: Boolean) =
    Follower(id ?: "", userName ?: "", image as android.net.Uri?, isFollowed, isPremium)
