/*
 * Builds a feed of posts by authors the current user follows: post documents are fetched from the
 * database one time range at a time, filtered, and turned into UI posts for LiveData observers.
 * refresh and handleEndOfListIfNeeded start loads under loadMutex. loadMorePosts walks rangeStart
 * upward and parks accepted documents in pendingPosts, mapDocumentToPostData maps them in batches
 * into items, and postAll adds ads and publishes the result. When the ranges run out,
 * handleNoMorePosts drains what is pending or raises the empty flag, and one second pass may run
 * with a vote-based filter.
 */
package app.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ktx.toObject
import com.quavotor.whabe.model.FSPost
import com.quavotor.whabe.model.UserData
import app.callbacks.UsersSession
import app.core.AsyncMapper
import app.core.ItemRegistry
import app.feed.callbacks.BaseFeedViewModel
import app.home.MediaStorageManager
import app.model.Post
import app.posts.AnalyticsTracker
import app.posts.OptionMenuManager
import app.posts.PostsDatabaseManager
import app.posts.UsersDatabaseManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class FollowingFeedViewModel(
    usersSession: UsersSession,
    storageManager: MediaStorageManager,
    analyticsManager: AnalyticsTracker,
    optionMenuManager: OptionMenuManager,
    postsDatabaseManager: PostsDatabaseManager,
    usersManager: UsersDatabaseManager
) : BaseFeedViewModel(
    usersSession,
    storageManager,
    analyticsManager,
    optionMenuManager,
    postsDatabaseManager,
    usersManager
) {
    /**
     * Documents that passed the filter but are not yet mapped; insertion order decides which ones
     * the next batch takes.
     */
    private val pendingPosts = mutableSetOf<DocumentSnapshot>()
    /**
     * Mapped posts in display order; as a LinkedHashSet, an equal post added twice is kept once.
     */
    private val items = LinkedHashSet<Post>()
    private val itemsLiveData = MutableLiveData<Set<Post>>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val endOfListLiveData = MutableLiveData(false)
    private var currentPosition: Int = -1
    private val initialIndex = -1
    /**
     * Set to true by postAll after each publish and cleared only by resetLoadState; isLoading
     * reports it.
     */
    private var loading = false
    /**
     * True until handleNoMorePosts first runs; after that refresh stops fetching and
     * handleEndOfListIfNeeded stops reacting.
     */
    private var firstLoad = true
    /**
     * Next first argument for getPostsInTimeRange; it moves in steps of 2, and a value above 32
     * ends the search.
     */
    private var rangeStart = 2
    private var page = 0
    /**
     * While true, posts the user has seen are dropped; after one exhausted pass it becomes false
     * and voted posts are dropped instead.
     */
    private var canRetry = true
    /**
     * Serializes the load sequences started by refresh and handleEndOfListIfNeeded; the lock is
     * not reentrant, so code run inside it must not take it again.
     */
    private val loadMutex = Mutex()
    override val postsLiveData: MutableLiveData<Set<Post>>
        get() = itemsLiveData

    override val progressVisible: MutableLiveData<Boolean>
        get() = loadingLiveData

    override val emptyVisible: MutableLiveData<Boolean>
        get() = endOfListLiveData

    override val postList: LinkedHashSet<Post>
        get() = items

    override val visibleCount: Int
        get() = page

    override fun currentPosition(): Int = currentPosition

    override fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    /**
     * Only rewinds the range cursor; canRetry and pending documents keep their values.
     */
    override fun init() {
        rangeStart = 2
    }

    override fun reset() {
        super.reset()
        firstLoad = true
        pendingPosts.clear()
    }

    override fun setItemCount(totalItems: Int) {
        page = totalItems
    }

    override fun resetLoadState() {
        loading = false
    }

    override fun isLoading(): Boolean = loading

    /**
     * A position of -1 is ignored; visibility is tracked only when a transition ends with scroll
     * state 0, any position above -1 triggers preloading, and the category value is reset to -1
     * each time.
     */
    override fun onPageSelected(position: Int, isTransitioning: Boolean, scrollState: Int) {
        if (position == initialIndex) return
        if (isTransitioning && scrollState == 0) {
            trackVisibility(position)
        }
        if (position >= initialIndex) {
            preloadPosts(position)
        }
        categoryLiveData.value = initialIndex
    }

    override fun handleEndOfListIfNeeded() {
        // Acts only during the first load and only when exactly 4 items were reported through
        // setItemCount; it then maps up to 4 pending documents, or fetches more when none are
        // pending.
        if (firstLoad && page == 4) {
            viewModelScope.launch(Dispatchers.Default) {
                loadMutex.withLock {
                    loading = false
                    if (pendingPosts.isNotEmpty()) {
                        mapDocumentToPostData(page)
                    } else {
                        loadMorePosts()
                    }
                }
            }
        }
    }

    override fun refresh() {
        loadingLiveData.value = true
        // A null following list does not count as empty, so it takes the loading path below.
        val following = usersSession.currentUser?.following
        if (following?.isEmpty() == true) {
            itemsLiveData.value = emptySet()
            viewModelScope.launch(Dispatchers.IO) {
                handleNoMorePosts()
            }
        } else {
            // With posts already loaded nothing is fetched; they are republished, and the progress
            // flag cleared, only when documents are still pending.
            if (items.isNotEmpty()) {
                if (pendingPosts.isNotEmpty()) {
                    itemsLiveData.value = items
                    loadingLiveData.value = false
                }
                return
            }
            val emptyList = emptySet<Post>()
            itemsLiveData.value = emptyList
            viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
                Log.e("FollowingFeedViewModel", "refresh error = $e")
            }) {
                loadMutex.withLock {
                    if (firstLoad) {
                        loadMorePosts()
                    } else {
                        handleNoMorePosts()
                    }
                }
            }
        }
    }

    /**
     * Each call queries one range and advances rangeStart by 2 before awaiting. Empty or fully
     * filtered results recurse into the next range, so starting at 2 with no matches, ranges 2 to
     * 32 are tried (16 queries) before rangeStart reaches 34 and handleNoMorePosts runs, unless
     * checkFilterExhausted rewinds it.
     */
    suspend fun loadMorePosts() {
        if (rangeStart > 32) {
            handleNoMorePosts()
        } else {
            val postsTask = postsDatabaseManager.getPostsInTimeRange(rangeStart, 2)
            rangeStart += 2
            val querySnapshot = postsTask.await()
            if (querySnapshot.isEmpty || querySnapshot.documents.isEmpty()) {
                checkFilterExhausted()
                loadMorePosts()
            } else {
                val listOfDocs = querySnapshot.documents
                val currentUser = usersSession.currentUser
                if (currentUser == null) {
                    pendingPosts.addAll(listOfDocs)
                    // Without a user every document is kept, and the first six are mapped.
                    mapDocumentToPostData(6)
                } else {
                    // A document passes when isVisibleItem accepts it and, in the first pass, the
                    // seen list exists and lacks its id, or, in the second pass, the voted map
                    // exists and none of its values equals its id.
                    val filtered = listOfDocs.filter {
                        it.isVisibleItem() && if (canRetry) {
                            currentUser.seen?.contains(it.id) == false
                        } else {
                            currentUser.voted?.values?.contains(it.id) == false
                        }
                    }
                    if (filtered.isNotEmpty()) {
                        pendingPosts.addAll(filtered)
                        mapDocumentToPostData(6)
                    } else {
                        checkFilterExhausted()
                        loadMorePosts()
                    }
                }
            }
        }
    }

    // Once every time range has been searched without any base post, search again filtering by votes instead of seen posts
    fun checkFilterExhausted() {
        // rangeStart is 32 right after the range starting at 30 returned nothing usable, because
        // loadMorePosts advances it before this check; the reset to 2 starts the second pass,
        // which happens at most once since canRetry stays false.
        if (rangeStart == 32) {
            if (pendingPosts.isEmpty()) {
                val basePosts = items.filterIsInstance<Post.BasePost>()
                if (basePosts.size == 0 && canRetry) {
                    Log.e("getMorePosts Following", "Call again with different filter")
                    canRetry = false
                    rangeStart = 2
                }
            }
        }
    }

    /**
     * Tries in order to map pending documents, to republish items observers have not yet received,
     * and finally to mark the end of the list.
     */
    suspend fun handleNoMorePosts() {
        Log.e("handleNoMore Following", "Handle no more posts")
        if (firstLoad) {
            firstLoad = false
        }
        if (pendingPosts.isNotEmpty()) {
            Log.e("handleNoMore Following", "Docs = ${pendingPosts.size}")
            mapDocumentToPostData(6)
        } else {
            if (items.isNotEmpty() && items.size > (itemsLiveData.value?.size ?: 0)) {
                Log.e("handleNoMore Following", "items = ${items.size}")
                withContext(Dispatchers.Main) {
                    postAll(items)
                }
            } else {
                // The end flag is set only when the published set is non-null and empty; if
                // nothing was ever published it stays unchanged.
                if (itemsLiveData.value?.isEmpty() == true) {
                    Log.e("handleNoMore Following", "visible = ${itemsLiveData.value?.size}")
                    withContext(Dispatchers.Main) {
                        endOfListLiveData.value = pendingPosts.isEmpty()
                        Log.e("handleNoMore Following", "No more")
                    }
                }
            }
        }
    }

    /**
     * Rejects a document when there is no user, when the user's posts list is null or holds its
     * id, or when the blocked list is null or holds its authorID; otherwise it passes only if
     * following holds that authorID. A document without data throws at the !! access.
     */
    fun DocumentSnapshot.isVisibleItem(): Boolean {
        val userData = usersSession.currentUser
        if (userData?.posts?.contains(this.id) != false) return false
        if (userData.blockedUser?.contains(this.data!!["authorID"]) != false) return false
        return if (userData.following?.contains(this.data!!["authorID"]) == true) {
            true
        } else {
            false
        }
    }

    suspend fun mapDocsToItems(docs: List<DocumentSnapshot>) {
        try {
            Log.e("mapDocsToItems Following", "listOfDocs = ${docs.size}")
            // resolvePost returns 0 for documents that fail to map, so the type filter below keeps
            // only real posts.
            val results = AsyncMapper.mapAsync(docs, ::resolvePost)
            val filter = results.filterIsInstance<Post>()
            items.addAll(filter)
            // The batch leaves the pending set whether or not its documents mapped, so a failing
            // document is not retried.
            pendingPosts.removeAll(docs.toSet())
            Log.e("mapDocsToItems Following", "filter = ${filter.size}")
            // An all-failed batch moves on to the next pending batch or the next time range
            // instead of publishing nothing.
            if (filter.isEmpty()) {
                if (pendingPosts.isNotEmpty()) mapDocumentToPostData(6) else loadMorePosts()
            } else {
                // LiveData.value must be assigned on the main thread, hence the switch.
                withContext(Dispatchers.Main) {
                    postAll(items)
                }
            }
        } catch (e: Exception) {
            // Failures from mapping or from the follow-up loads stop here and are only logged.
            Log.e("mapDocsToItems Following", "Error = ${e.message}")
        }
    }

    suspend fun mapDocumentToPostData(size: Int) {
        // Takes the first size documents in insertion order: with 9 pending and size 6, the first
        // 6 are mapped and 3 stay pending.
        val listOfDocs: List<DocumentSnapshot> = if (pendingPosts.size > size) {
            pendingPosts.toList().subList(0, size)
        } else {
            pendingPosts.toList()
        }
        Log.e("mapDocumentToPostData Following", "map for ${listOfDocs.size} items")
        mapDocsToItems(listOfDocs)
    }

    @Throws(Exception::class)
    fun updateAdVotes(data: UserData, post: Post, didVoteLeft: Boolean) {
        // A missing registry entry leads to the throw below, which updatePostAndUserOnVote turns
        // into a null result.
        val postToUpdate =
            ItemRegistry.items.firstOrNull { (it as FSPost.AdPost).id == post.id } as FSPost.AdPost?
        if (postToUpdate != null) {
            val idVoteLeft = data.id
            val postId = postToUpdate.id
            val voteOptionId =
                if (didVoteLeft) postToUpdate.firstImage.id ?: "" else postToUpdate.secondImage.id
                    ?: ""
            usersSession.addVote(
                userId = idVoteLeft,
                postId = postId,
                voteOptionId = voteOptionId
            )
            // Copies the ad with one more vote on the chosen side, e.g. 3 and 5 with a left vote
            // become 4 and 5, and hands it to updateAdVoted.
            postToUpdate.copy(
                firstImage = postToUpdate.firstImage.copy(votes = if (didVoteLeft) postToUpdate.firstImage.votes + 1 else postToUpdate.firstImage.votes),
                secondImage = postToUpdate.secondImage.copy(votes = if (!didVoteLeft) postToUpdate.secondImage.votes + 1 else postToUpdate.secondImage.votes)
            ).also { postsDatabaseManager.updateAdVoted(it) }
        } else {
            throw Exception("Can not update ad, post data is null")
        }
    }

    override fun updatePostAndUserOnVote(
        data: UserData,
        post: Post,
        didVoteLeft: Boolean,
    ): Post? {
        // For a base post the vote reaches the session only after the asynchronous fetch succeeds,
        // while updateVote's result is returned at once; an ad post is updated synchronously, and
        // any exception here makes the method return null.
        return try {
            when (post) {
                is Post.BasePost -> postsDatabaseManager.getPost(post.id)
                    .addOnSuccessListener { snapshot ->
                        val fsPost = snapshot.toObject<FSPost.BasePost>() ?: return@addOnSuccessListener
                        usersSession.addVote(
                            userId = data.id,
                            postId = fsPost.id,
                            voteOptionId = if (didVoteLeft) fsPost.firstImage.id ?: "" else fsPost.secondImage.id ?: ""
                        )
                    }
                is Post.AdPost -> updateAdVotes(data, post, didVoteLeft)
            }
            updateVote(post, didVoteLeft)
        } catch (e: Exception) {
            Log.e("updatePostAndUserOnVote", e.message.toString())
            null
        }
    }

    /**
     * The calls in this class pass items itself, so the published set already holds the inserted
     * ads.
     */
    fun postAll(filter: Set<Post>) {
        val mutableItems: MutableList<Post> = items.toMutableList()
        val containHalfItems = items.size >= 10
        if (containHalfItems) {
            // Insert an ad at every tenth position that holds a base post
            items.forEachIndexed { index, post ->
                if ((index + 1) % 10 == 0 && index >= 9 && post is Post.BasePost) {
                    // The ad goes into mutableItems at the same index: with 12 items and a base
                    // post at index 9, the ad lands at 9 and the post moves to 10; a null from
                    // pickAnAd inserts nothing.
                    pickAnAd()
                        ?.let {
                            mutableItems.add(index, it)
                        }
                }
            }
        }
        if (mutableItems.isNotEmpty()) {
            items.clear()
            items.addAll(mutableItems)
        }
        itemsLiveData.value = filter
        loading = true
    }

    // Returns the mapped post, or 0 when the document can't be turned into one
    private suspend fun resolvePost(doc: DocumentSnapshot): Any {
        val fsPost = doc.toObject<FSPost.BasePost>()
        // Both decodes read the same document; a null from either one yields the 0 marker.
        val uiPost = mapFSPostToUI(doc.toObject<FSPost.BasePost>(), true)
        return if (uiPost == null || fsPost == null) 0 else uiPost
    }

    // The session's addVote under the argument names used here
    private fun UsersSession.addVote(userId: String, postId: String, voteOptionId: String) =
        addVote(currentUserId = userId, postId = postId, imageId = voteOptionId)
}
