/*
 * Pages posts tagged with one category from Firestore and feeds them to the shared feed through an
 * RxJava pipeline. Batches are fetched with a cursor kept in lastDocument, then filtered against
 * the current user's own and voted posts. The loaded snapshots are kept in documents and the shown
 * posts in items. refresh starts the first load when nothing is loaded yet; after that,
 * notifyDataChanged pulls more through handleMorePosts, which isLoadingMore guards. A vote
 * rebuilds the post from its cached snapshot, records the vote in the session and writes the new
 * counts back.
 */
package app.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.UsersSession
import app.core.AsyncMapper
import app.feed.callbacks.BaseFeedViewModel
import app.home.MediaStorageManager
import app.model.Post
import app.posts.AnalyticsTracker
import app.posts.OptionMenuManager
import app.posts.PostsDatabaseManager
import app.posts.UsersDatabaseManager
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.quavotor.whabe.model.FSPost
import com.quavotor.whabe.model.UserData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * categoryId picks posts whose "categories" array contains it. When firstPostId is non-empty, that
 * post's snapshot opens the first load.
 */
class CategoriesFeedViewModel(
    postsDatabaseManager: PostsDatabaseManager,
    usersManager: UsersDatabaseManager,
    optionMenuManager: OptionMenuManager,
    analyticsManager: AnalyticsTracker,
    storageManager: MediaStorageManager,
    private val categoryId: String,
    private val firstPostId: String,
    usersSession: UsersSession
) : BaseFeedViewModel(
    usersSession,
    storageManager,
    analyticsManager,
    optionMenuManager,
    postsDatabaseManager,
    usersManager
)  {

    /**
     * This is the pagination cursor: the last snapshot of the latest batch, and each query starts
     * after it. When null, queries start from the top of the ordering, and reset clears it to that
     * state.
     */
    private var lastDocument: DocumentSnapshot? = null

    // Loading guards
    @JvmField var isLoadingMore = false
    @JvmField var hasMore = false

    // Item count reported by the feed; loading more starts at 4
    private var itemCount = 0

    // Current position in the feed, -1 when unset
    private var currentIndex = -1

    // Posts mapped from the last loaded documents
    private var docs = ArrayList<FSPost.BasePost>()

    // Items shown in the feed
    @JvmField val items = LinkedHashSet<Post>()

    // Documents loaded so far
    private val documents = ArrayList<DocumentSnapshot>()

    override val postsLiveData = MutableLiveData<Set<Post>>()
    private val progressLiveData = MutableLiveData<Boolean>()
    private val refreshingLiveData = MutableLiveData(false)

    // Set false once the first page is shown (ListLoadedHandler)
    @JvmField val isFirstLoading = MutableLiveData(true)


    override val visibleCount: Int get() = itemCount
    override val postList: LinkedHashSet<Post> get() = items
    override fun getCurrentPosition(): Int = currentIndex

    /**
     * Any exception is logged and turns into null, including a post missing from the caches or one
     * that is not a base post.
     */
    override fun applyVote(
        data: UserData,
        item: Post,
        fromFirst: Boolean
    ): Post? {

        return try {
            updateVotedPost(data, item, fromFirst)
            updateVote(item, fromFirst)
        } catch (e: Exception) {
            Log.e("updatePostAndUserOnVote", e.message.toString())
            null
        }
    }

    override val progressVisible: MutableLiveData<Boolean> get() = progressLiveData
    override val emptyVisible: MutableLiveData<Boolean> get() = refreshingLiveData

    override fun notifyDataChanged() {
        // Only an exact count of 4 triggers a load: counts of 3 or 5 do nothing.
        if (itemCount == 4) {
            handleMorePosts()
        }
    }

    override fun hasMore(): Boolean = hasMore


    /**
     * Results go into a set, so a document returned twice, or the seed returned again by the
     * query, is held once.
     */
    suspend fun getMoreDocuments(portrait: DocumentSnapshot?) {

        // Documents collected in this load
        val res = mutableSetOf<DocumentSnapshot>()

        Log.e("getMoreDocuments", "list of docs= ${documents.size}, posts = ${items.size}")

        // Add the initial document
        if (portrait != null) {
            res.add(portrait)
        }

        // Whole batches of 10 are added, so the total can pass 10. For example, 7 unseen documents
        // and then 8 more give 15. An empty batch ends the loop early, so the result can also be
        // smaller.
        while (res.size < 10) {
            var query: Query = postsDatabaseManager.postsDatabase
                .whereArrayContains("categories", categoryId)
                .orderBy("secondImage.votes")

            lastDocument?.let { doc ->
                query = query.startAfter(doc)
            }

            val docs = query.limit(10).get().await().documents

            if (docs.isEmpty()) {
                // No more documents to load
                break
            } else {
                // The cursor moves past the whole batch before filtering, so documents the user
                // has already posted or voted on are skipped for good. With no signed-in user,
                // nothing is filtered out.
                lastDocument = docs.last()
            }

            // Add them, making sure user has not viewed the docs
            res.addAll(docs.filter { doc ->
                usersSession.currentUser?.let { currentUser ->
                    !(currentUser.posts.contains(doc.id) ||
                            currentUser.voted.values.contains(doc.id))
                } ?: true
            })
        }

        // Early break if results are empty
        if (res.isEmpty()) {
            Log.e("getMoreDocuments", "res List = $res")
            return
        }

        // Keep track of documents we've loaded
        documents.addAll(res)

        Log.e("getMoreDocuments", "docs = ${documents.size}")

        val postsData = AsyncMapper.mapAsync(
            _items = res,
        )  { doc ->

            // Cast the document into a base-post data model
            doc.toObject(FSPost.BasePost::class.java)
        }.filterNotNull()

        // docs is replaced only when at least one snapshot mapped, so a batch that maps to nothing
        // keeps the previous list. The posts then flow through the io scheduler, are gathered into
        // one list and are handed to ListLoadedHandler on the main thread.
        if(postsData.isNotEmpty()) {

            // Maintain our current data set
            docs = ArrayList(postsData)
        }

        // Start the flow
        Observable.fromIterable(postsData)
            .observeOn(Schedulers.io())
            .flatMap(PostSubscriber(this))
            .toList()
            .toObservable()
            .map(LoadedPostsMapper(this))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ListLoadedHandler(this))
            .subscribe(FeedLogger.INSTANCE, FeedErrorLogger.INSTANCE)
    }

    /**
     * The post must be present both in items and in the loaded snapshots.
     */
    private fun updateVotedPost(data: UserData, item: Post, fromFirst: Boolean) {

        val post = items.find { it.id == item.id } as Post.BasePost?

        val doc = documents.find { it.id == item.id }

        val fsPost = doc?.toObject(FSPost.BasePost::class.java)

        if (post == null || doc == null || fsPost == null) {
            throw Exception("Can not update document, post data is null")
        }

        // Only the chosen image gains a vote. With firstImage at 3 and secondImage at 5, a vote
        // with fromFirst true gives 4 and 5.
        val updatedVotedPost = fsPost.copy(

            // first image increment
            firstImage = fsPost.firstImage.copy(
                votes = if (fromFirst)
                    fsPost.firstImage.votes + 1
                else
                    fsPost.firstImage.votes
            ),

            // second image increment
            secondImage = fsPost.secondImage.copy(
                votes = if (!fromFirst)
                    fsPost.secondImage.votes + 1
                else
                    fsPost.secondImage.votes
            )
        )

        // Record the user's vote for the post
        usersSession.addVote(
            userId = data.id,
            postId = fsPost.id,
            imageId = if (fromFirst) fsPost.firstImage.id ?: "" else fsPost.secondImage.id ?: ""
        )

        // The vote is recorded in the session before the post is written.
        postsDatabaseManager.updatePost(updatedVotedPost)
    }

    fun handleMorePosts() {

        // Calls made while this flag is true return without loading.
        if (isLoadingMore) return

        isLoadingMore = true

        Log.e("handleMorePosts", "items = ${items.size}, ids= ${documents.size}")

        // getMoreDocuments awaits Firestore tasks, so it runs in a coroutine off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            getMoreDocuments(null)
        }
    }

    /**
     * Clearing the cursor together with the lists makes the next load start again from the first
     * page.
     */
    override fun reset() {
        super.reset()
        docs.clear()
        documents.clear()
        items.clear()
        lastDocument = null
    }

    /**
     * No fetch happens here; the first page is requested by refresh.
     */
    override fun loadInitial() {
        hasMore = false
    }

    override fun setItemCount(i: Int) {
        itemCount = i
    }

    override fun refresh() {

        Log.e("SetPosts categories", "ids = ${documents.size}, items = ${items.size}")

        // A load starts only when either cache is empty; otherwise refresh does nothing.
        if (items.isEmpty() || documents.isEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {

                // The seed post is fetched first so that it leads the first result set.
                val doc = if (firstPostId.isNotEmpty())
                    postsDatabaseManager.getPost(firstPostId).await()
                else null

                getMoreDocuments(doc)
            }
        }
    }

    override fun setCurrentPosition(position: Int) {
        currentIndex = position
    }


    // The session's addVote under the argument names used here
    private fun UsersSession.addVote(userId: String, postId: String, imageId: String) =
        addVote(currentUserId = userId, postId = postId, imageId = imageId)
}
