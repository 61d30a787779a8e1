package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.SnapshotListener
import app.callbacks.UsersSession
import app.model.PostPreview
import app.posts.GridOfPostsManager
import app.posts.UsersDatabaseManager
import com.google.firebase.firestore.DocumentSnapshot
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.model.UserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** The posts grids' view model under the name the paging helpers use. */
typealias PostsViewModel = PagedIdsViewModel

/**
 * One grid of the account screen's pager (PostsFragment): the signed-in user's posts, saved posts
 * or voted posts, by flow (a PostsFlow status). The ids are paged ten at a time (getMoreIds); their
 * previews gather in uniqueIds and are published in ids.
 */
class PagedIdsViewModel(
    @JvmField val usersDatabase: UsersDatabaseManager,
    @JvmField val listOfPostsManager: GridOfPostsManager,
    @JvmField val usersSession: UsersSession,
    @JvmField val flow: Int
) : ViewModel() {
    /** The signed-in user's document, kept up to date (SnapshotListener kind 4). */
    @JvmField val currentUser = MutableLiveData<UserData>()
    /** The previews shown in the grid. */
    @JvmField val ids = MutableLiveData<List<PostPreview>>()
    /** Whether the grid's loader is shown. */
    @JvmField val loadingState = MutableLiveData<Boolean>()
    /** The previews loaded so far, in the order they came; a repeated one is dropped. */
    @JvmField val uniqueIds = LinkedHashSet<PostPreview>()
    /** Every id of the flow; getMoreIds hands them out a page at a time. */
    @JvmField val allIds = ArrayList<String>()
    /** True while the first page is being loaded (handleFlow). */
    @JvmField var isLoading = false
    /** The next page's index; -1 once every id was handed out. */
    @JvmField var cursor = 0

    init {
        val userId = ApplicationInfo.registeredUserId2
        if (userId.isNotEmpty()) {
            val userListener = usersDatabase.userDocument(userId).addSnapshotListener(SnapshotListener<DocumentSnapshot>(4, this))
            addCloseable { userListener.remove() }
        }
    }

    /** The next page of up to 10 ids, the same paging as FeedViewModel2.getMoreIds. */
    fun getMoreIds(): List<String> {
        if (cursor < 0 || allIds.isEmpty()) return emptyList()
        val start = cursor * 10
        val end: Int
        if (allIds.size - start > 10) {
            cursor++
            end = start + 10
        } else {
            cursor = -1
            end = allIds.size
        }
        return allIds.subList(start, end).toList()
    }

    /**
     * Adds loaded previews. While fewer than two are gathered and ids are left, the next page is
     * requested; otherwise the previews are published and loading ends.
     */
    fun addIds(previews: Set<PostPreview>) {
        uniqueIds.addAll(previews)
        if (uniqueIds.size < 2 && cursor > 0) {
            viewModelScope.launch(Dispatchers.Default) { handleNewPreviews() }
        } else {
            isLoading = false
            ids.value = uniqueIds.toList()
            loadingState.value = false
        }
    }

    /** Loads the given post ids from the first page (on IO). */
    fun loadFlow(postIds: List<String>) {
        viewModelScope.launch(Dispatchers.IO) { handleFlow(postIds) }
    }

    /** Loads the next page when the grid reached its end (on Default). */
    fun checkPosition(isAtEndOfList: Boolean, position: Int) {
        viewModelScope.launch(Dispatchers.Default) { checkThePosition(isAtEndOfList, position) }
    }
}

/** The position check as a coroutine body, in the form the grid's callers launch it. */
@Suppress("UNUSED_PARAMETER")
fun PostsPositionChecker(
    viewModel: PagedIdsViewModel,
    isUp: Boolean,
    position: Int,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = { viewModel.checkThePosition(isUp, position) }
