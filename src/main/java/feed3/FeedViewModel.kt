/*
 * Pages through the Firestore posts collection on an IO coroutine, filters each page against the
 * signed-in user, maps the surviving documents to UI posts and publishes a copy of the gathered
 * set on the main thread. A loading flag and hasMorePosts keep at most one load running and stop
 * paging at the end, and the last fetched document is the cursor for the next page. A vote reads
 * the stored post, writes the raised count back and returns the locally updated post at once.
 */
package feed3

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * The For-you feed (the feed the factory builds when no other flow is asked for): every post, newest
 * first, or by its second photo's votes, most first, when [featured] (the posts keep no total of
 * both photos' votes to order by), in pages of 10, without the user's own posts, posts
 * of blocked authors and posts the user has already seen. An ad from the pool is put at every 10th
 * place, as in the following feed.
 */
class FeedViewModel(
    postsDatabaseManager: PostsDatabaseManager,
    usersManager: UsersDatabaseManager,
    storageManager: MediaStorageManager,
    optionMenuManager: OptionMenuManager,
    analyticsManager: AnalyticsTracker,
    private val featured: Boolean,
    usersSession: UsersSession
) : BaseFeedViewModel(usersSession, storageManager, analyticsManager, optionMenuManager, postsDatabaseManager, usersManager) {

    /**
     * Insertion-ordered and keyed by Post equality, so a post fetched twice is listed once and ads
     * keep the place they were put in.
     */
    private val items = LinkedHashSet<Post>()
    private var lastDocument: DocumentSnapshot? = null
    private var position = -1
    private var itemCount = 0
    private var loading = false
    private var hasMorePosts = true

    override val postsLiveData = MutableLiveData<Set<Post>>()
    override val progressVisible = MutableLiveData<Boolean>()
    override val emptyVisible = MutableLiveData(false)
    override val postList: LinkedHashSet<Post> get() = items
    override val visibleCount: Int get() = itemCount

    override fun getCurrentPosition(): Int = position
    override fun setCurrentPosition(position: Int) {
        this.position = position
    }

    override fun setItemCount(count: Int) {
        itemCount = count
    }

    override fun hasMore(): Boolean = hasMorePosts

    override fun loadInitial() {
        // Paging starts again from the first page, but items are kept; reset() is what clears
        // them.
        lastDocument = null
        hasMorePosts = true
        loading = false
    }

    // Four items left to show: the next page is loaded.
    override fun notifyDataChanged() {
        // Only the exact value 4 triggers a load; a count that jumps past 4 loads nothing here.
        // loadMore drops the call while a load runs or after the end was reached.
        if (itemCount == 4) loadMore()
    }

    override fun refresh() {
        if (items.isNotEmpty()) {
            // Cached posts are shown again without a fetch; here the set itself is posted, while
            // postAll posts a copy.
            postsLiveData.value = items
            progressVisible.value = false
            return
        }
        progressVisible.value = true
        loadMore()
    }

    private fun loadMore() {
        if (loading || !hasMorePosts) return
        // Set before the coroutine starts, on the caller's thread, so a second call arriving
        // before the fetch returns is dropped by the check above.
        loading = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val found = nextPosts()
                withContext(Dispatchers.Main) {
                    loading = false
                    if (found.isNotEmpty()) postAll(found)
                    progressVisible.value = false
                    emptyVisible.value = items.isEmpty()
                }
            } catch (e: Exception) {
                Log.e("FeedViewModel", "Error = ${e.message}")
                withContext(Dispatchers.Main) {
                    loading = false
                    progressVisible.value = false
                }
            }
        }
    }

    // Pages on until a page gives posts to show or the posts run out.
    private suspend fun nextPosts(): List<Post> {
        while (true) {
            var query: Query = if (featured) postsDatabaseManager.postsDatabase.orderBy(FSPost.SECOND_IMAGE_VOTES, Query.Direction.DESCENDING)
            else postsDatabaseManager.postsDatabase.orderBy(FSPost.TIMESTAMP, Query.Direction.DESCENDING)
            // The query is rebuilt each round; startAfter moves it past the previous page.
            lastDocument?.let { query = query.startAfter(it) }
            val docs = query.limit(10).get().await().documents
            if (docs.isEmpty()) {
                hasMorePosts = false
                return emptyList()
            }
            // Moved before filtering: a page of 10 documents the user has all seen gives no posts,
            // and the loop then asks for the 10 after them instead of the same page.
            lastDocument = docs.last()
            val visible = docs.filter { it.isVisibleItem() }
            // Documents for which the mapping gives null are dropped.
            val posts = AsyncMapper.mapAsync(visible) { doc -> mapFSPostToUI(doc.toObject(FSPost.BasePost::class.java), true) }
                .filterNotNull()
            if (posts.isNotEmpty()) return posts
        }
    }

    private fun DocumentSnapshot.isVisibleItem(): Boolean {
        // With no signed-in user nothing is hidden; null lists on the user count as not containing
        // the document.
        val user = usersSession.currentUser ?: return true
        if (user.posts?.contains(id) == true) return false
        if (user.blockedUser?.contains(get(FSPost.AUTHOR_ID)) == true) return false
        return user.seen?.contains(id) != true
    }

    private fun postAll(posts: List<Post>) {
        for (post in posts) {
            items.add(post)
            // After the 9th, 19th and later items an ad is appended, so ads sit at places 10, 20
            // and so on; when no ad comes back the size stays 9 and the next ad waits until size
            // 19.
            if (items.size % 10 == 9) pickRandomAd()?.let { items.add(it) }
        }
        // A new set each time, so the LiveData value is a different object from the one observers
        // got before.
        postsLiveData.value = LinkedHashSet(items)
    }

    override fun applyVote(user: UserData, post: Post, upvoted: Boolean): Post? {
        return try {
            val doc = if (post is Post.AdPost) postsDatabaseManager.adsDatabase.document(post.id) else postsDatabaseManager.postsDatabase.document(post.id)
            doc.get().addOnSuccessListener { snapshot ->
                val fsPost = (if (post is Post.AdPost) snapshot.toObject(FSPost.AdPost::class.java) else snapshot.toObject(FSPost.BasePost::class.java))
                    ?: return@addOnSuccessListener
                // upvoted means the first image got the vote; only that image's count rises by
                // one, and the other adds 0.
                val votedImage = if (upvoted) fsPost.firstImage else fsPost.secondImage
                usersSession.addVote(user.id, fsPost.id, votedImage.id ?: "")
                when (fsPost) {
                    is FSPost.BasePost -> postsDatabaseManager.updatePost(fsPost.copy(
                        firstImage = fsPost.firstImage.copy(votes = fsPost.firstImage.votes + if (upvoted) 1 else 0),
                        secondImage = fsPost.secondImage.copy(votes = fsPost.secondImage.votes + if (upvoted) 0 else 1)))
                    is FSPost.AdPost -> postsDatabaseManager.updateAdVoted(fsPost.copy(
                        firstImage = fsPost.firstImage.copy(votes = fsPost.firstImage.votes + if (upvoted) 1 else 0),
                        secondImage = fsPost.secondImage.copy(votes = fsPost.secondImage.votes + if (upvoted) 0 else 1)))
                }
            }
            // Returned without waiting for the fetch, so the caller sees the vote before the
            // stored counts change. Exceptions thrown later in the listener are not caught by this
            // try.
            updateVote(post, upvoted)
        } catch (e: Exception) {
            Log.e("applyVote", e.message.toString())
            null
        }
    }

    override fun reset() {
        super.reset()
        items.clear()
    }
}
