/*
 * Drives a swipeable feed of two-image voting posts and ads on top of a subclass-owned ordered
 * postList. Page changes enter through onPageSelected, which logs and stores the "seen" state via
 * markSeen, extends the item count through prefetchUpTo and publishes the position in
 * positionLiveData. The current position is not stored here: reads go through getCurrentPosition
 * and writes through the abstract setCurrentPosition. Firestore posts become UI posts in
 * mapFSPostToUI, which suspends on author and comment lookups, while pickRandomAd rotates ads
 * through adPool and adQueue. Coroutines run on MainScope, and reset cancels them before
 * reloading.
 */
package app.feed.callbacks

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks.FailureHandler
import app.callbacks.SeenUpdateAction
import app.callbacks.SuccessHandler
import app.callbacks.UsersSession
import app.home.MediaStorageManager
import app.model.FunctionPredicate
import app.model.Post
import app.model.Post.AdPost
import app.model.Post.BasePost
import app.model.StringMatcher
import app.model.Image as VotedImage
import app.posts.AnalyticsTracker
import app.posts.OptionMenuManager
import app.posts.PostsDatabaseManager
import app.posts.UsersDatabaseManager
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.FieldValue
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.model.FSPost
import com.quavotor.whabe.model.UserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * A base feed ViewModel that handles loading FSPosts from Firestore DB and maps them to
 * UI-friendly models.
 * Subclasses must implement [loadInitial] and [refresh].
 *
 * @param usersSession (@inheritdoc [UsersSession])
 * @param storageManager (@inheritdoc [MediaStorageManager])
 * @param analyticsManager (@inheritdoc [AnalyticsTracker])
 **/
abstract class BaseFeedViewModel(
	@JvmField
	val usersSession: UsersSession,
	protected val storageManager: MediaStorageManager,
	protected val analyticsManager: AnalyticsTracker,
	@JvmField
	protected val optionMenuManager: OptionMenuManager,
	@JvmField
	val postsDatabaseManager: PostsDatabaseManager,
	@JvmField
	protected val usersManager: UsersDatabaseManager,
) : ViewModel(), CoroutineScope by MainScope() {

	/**
	 * Ads whose countOfSeen pickRandomAd keeps current; once every adQueue slot is null, this list
	 * is copied back into the queue.
	 */
	@JvmField
	protected val adPool: ArrayList<AdPost?> = ArrayList()
	/**
	 * Ads still open in the current rotation; a picked ad's slot is set to null rather than
	 * removed, so the other entries keep their indices.
	 */
	@JvmField
	protected val adQueue: ArrayList<AdPost?> = ArrayList()

	abstract val progressVisible: MutableLiveData<Boolean>
	abstract val postsLiveData: MutableLiveData<Set<Post>>
	abstract val emptyVisible: MutableLiveData<Boolean>
	var selectedPost: Post? = null
	/**
	 * The last page published by onPageSelected; categoryLiveData returns this same object.
	 */
	val positionLiveData = MutableLiveData<Int?>(null)
	/**
	 * Backs the private currentPosition getter; unless overridden it falls through to
	 * currentPosition(), which returns -1.
	 */
	open fun getCurrentPosition(): Int = currentPosition()
	/**
	 * Positions passed to markSeen and prefetchUpTo index this set in iteration order, so
	 * replacing an entry must keep its place (see updateVote).
	 */
	abstract val postList: LinkedHashSet<Post>
	abstract val visibleCount: Int
	/**
	 * Children are cancelled first so an in-flight load cannot publish into the list being
	 * cleared; loadInitial runs last, after the position is back at -1 and the item count at 0.
	 */
	open fun reset() {
		coroutineContext.cancelChildren()
		postsLiveData.value = emptySet()
		progressVisible.value = true
		emptyVisible.value = false
		onInit()
		postList.clear()
		currentPosition = -1
		setItemCount(0)
		loadInitial()
	}

	/**
	 * Unless overridden this reports isLoading(), which defaults to false, so prefetchUpTo then
	 * only records the position.
	 */
	protected open fun hasMore(): Boolean = isLoading()
	protected abstract fun setItemCount(count: Int)
	protected open fun loadInitial() = resetLoadState()
	open fun notifyDataChanged() = handleEndOfListIfNeeded()
	open fun onInit() = init()
	/**
	 * Only forward moves count. For example, 10 posts and position 7 set the item count to 3, then
	 * to 4 if visibleCount is still under 4, before the list is notified.
	 */
	protected fun prefetchUpTo(position: Int) {
		if (position < currentPosition) return
		if (hasMore) {
			val distanceToEnd = postList.size - position
			setItemCount(distanceToEnd)
			if (visibleCount < 4) setItemCount(4)
			notifyDataChanged()
		}
		currentPosition = position
	}

	/**
	 * Returns null when the queue is empty. With queue [A, B], each call nulls out one slot,
	 * giving for example [null, B] and then [null, null]; the next call refills the queue from
	 * adPool, so the second round hands out the copies with incremented countOfSeen. The returned
	 * ad is the one taken from the queue, not the incremented copy.
	 */
	fun pickRandomAd(): AdPost? {
		if (adQueue.isEmpty()) return null
		if (adQueue.all { it == null }) {
			adQueue.clear()
			adQueue.addAll(adPool)
		}
		val pick = adQueue.filterNotNull().random()
		val poolItem = adPool.find { it?.adPostId == pick.adPostId }
		val updatedAdPost = pick.copy(countOfSeen = pick.countOfSeen + 1)
		// Replaces the pool entry that has the same adPostId, or appends the copy when the pool
		// has none.
		if (adPool.any { it?.adPostId == pick.adPostId }) adPool[adPool.indexOf(poolItem)] = updatedAdPost
		else adPool += updatedAdPost
		val indexInQueue = adQueue.indexOf(pick)
		adQueue[indexInQueue] = null
		return pick
	}

	/**
	 * position must index postList, or toList()[position] throws. The analytics event is logged on
	 * every call; the Firestore write happens only when a user is signed in and the id is not yet
	 * in their seen list.
	 */
	protected fun markSeen(position: Int) {
		val post = postList.toList()[position]
		val postId = post.id
		val eventName: String
		val params = if (post is AdPost) {
			"seen_ad_post".also { eventName = it }
			bundleOf("source" to "feed", "id" to postId)
		} else {
			"seen_post".also { eventName = it }
			bundleOf("item_name" to "postId", "value" to postId)
		}
		analyticsManager.logEvent(eventName, params)
		val hasSeen = usersSession.currentUser?.seen?.contains(postList.toList()[position].id) == true
		if (!hasSeen && usersSession.currentUser != null) {
			val toBeUpdatedPost = postList.toList()[position]
			// Drops cached entries matching this post id, then rebuilds the holder from a snapshot
			// of what remains.
			ApplicationInfo.cachedValueHolder.removeIf(FunctionPredicate(StringMatcher(toBeUpdatedPost.id)))
			val copyHolder = ApplicationInfo.cachedValueHolder.toList()
			ApplicationInfo.cachedValueHolder.clear()
			ApplicationInfo.cachedValueHolder.addAll(copyHolder)
			val userId = usersSession.currentUser?.id ?: ""
			val seenId = toBeUpdatedPost.id
			if (usersSession.currentUser != null) {
				val seenDocumentCollection = usersSession.usersDatabase.userDocument(userId).collection("seen")
				// Seen ids are sharded into documents of 50000, so a user with 120000 seen ids
				// writes to document "2". arrayUnion adds the id without duplicating it.
				val document = seenDocumentCollection.document((usersSession.currentUser!!.seen!!.size / 50000).toString())
				document.update("seen", FieldValue.arrayUnion(seenId))
					.addOnSuccessListener(TaskExecutors.MAIN_THREAD, SuccessHandler(2, SeenUpdateAction(usersSession, seenId)))
					.addOnFailureListener(FailureHandler(seenId, document, usersSession))
			}
		}
	}

	/**
	 * Reselecting the same page does nothing. The flag marks the page at position, not the page
	 * being left. Prefetching runs only when moving forward, and positionLiveData is updated after
	 * the setter.
	 */
	open fun onPageSelected(position: Int, markPreviousAsSeen: Boolean, selectedPostIndex: Int) {
		if (position != currentPosition) {
			if (markPreviousAsSeen) markSeen(position)
			if (position > currentPosition) prefetchUpTo(position)
			currentPosition = position
			positionLiveData.value = currentPosition
		}
	}
	abstract fun refresh()
	fun isSaved(id: String) = usersSession.currentUser?.saved?.contains(id)
	open fun applyVote(user: UserData, post: Post, upvoted: Boolean): Post? = updatePostAndUserOnVote(user, post, upvoted)
	/**
	 * Works on a list copy because a set entry can't be replaced in place; postList is then
	 * rebuilt from the copy so the post keeps its position. An upvote adds one to the first image,
	 * otherwise to the second: votes 5 and 3 with upvote false give 5 and 4, with isFirstVoted
	 * false. Returns null when no post has this id.
	 */
	protected fun updateVote(post: Post, upvote: Boolean): Post? {
		val localList = postList.toMutableList()
		val localPost = localList.find { it.id == post.id }
		val index = localList.indexOf(localPost)
		var postCopy: Post? = null
		if (localPost != null) {
			postCopy = when (localPost) {
				is BasePost -> localPost.copy(
					postFirstImage = localPost.postFirstImage.copy(votes = if (upvote) localPost.postFirstImage.votes + 1 else localPost.postFirstImage.votes),
					postSecondImage = localPost.postSecondImage.copy(votes = if (!upvote) localPost.postSecondImage.votes + 1 else localPost.postSecondImage.votes),
					isFirstVoted = upvote
				)
				is AdPost -> localPost.copy(
					adPostFirstImage = localPost.adPostFirstImage.copy(votes = if (upvote) localPost.adPostFirstImage.votes + 1 else localPost.adPostFirstImage.votes),
					adPostSecondImage = localPost.adPostSecondImage.copy(votes = if (!upvote) localPost.adPostSecondImage.votes + 1 else localPost.adPostSecondImage.votes),
					isFirstVoted = upvote
				)
				else -> null
			}
		}
		if (index != -1 && postCopy != null) {
			localList[index] = postCopy!!
			postList.clear()
			postList.addAll(localList)
		}
		return postCopy
	}

	/**
	 * Ad posts ignore analyticsParam and log their ad and user ids, using "<undefined>" for a
	 * missing one; other posts log analyticsParam as given.
	 */
	fun logPostEvent(post: Post, item_name: String, analyticsParam: Bundle?) {
		if (post is AdPost) {
			val adId = post.id ?: "<undefined>"
			val uid = usersSession.currentUser?.id ?: "<undefined>"
			val params = linkedMapOf("ad_id" to adId, "user_id" to uid)
			analyticsManager.logEvent(item_name, params.toBundle())
		} else analyticsManager.logEvent(item_name, analyticsParam)
	}

	/**
	 * Returns null for a null post, when either image resolves to Uri.EMPTY, or when the author
	 * document has no data. It suspends twice: on the author lookup and on the comments query,
	 * whose document count becomes commentsCount.
	 */
	suspend fun mapFSPostToUI(post: FSPost?, fetchVoted: Boolean): Post? {
		if (post == null) return null
		val firstImageUrl = storageManager.getFullImageUrl(post.firstImage.id ?: "")
		val secondImageUrl = storageManager.getFullImageUrl(post.secondImage.id ?: "")
		if (firstImageUrl == Uri.EMPTY || secondImageUrl == Uri.EMPTY) return null

		val uid = post.authorID ?: ""
		val userData = usersManager.getUser(uid).await().data ?: return null
		val profilePictureUri = storageManager.getFullImageUrl("${userData["profilePicture"]}")
		val premiumExpirationDate = userData["premiumExpired"]
		// The tier badge comes from the post's combined votes on both images.
		val voteAmount = post.firstImage.votes + post.secondImage.votes
		val badge = voteAmount.getUserTier()
		var isFirstVoted: Boolean? = null
		if (fetchVoted) {
			val votedMap = usersSession.currentUser?.voted
			if (votedMap?.values?.contains(post.id) == true) {
				// voted maps a key to a post id. The key of the last matching entry picks the
				// side: the first image's id gives true, the second image's id gives false, and
				// anything else leaves null.
				isFirstVoted = when (votedMap.entries.lastOrNull { it.value == post.id }?.key ?: "") {
					post.firstImage.id -> true
					post.secondImage.id -> false
					else -> null
				}
			}
		}
		val commentsCount = postsDatabaseManager.getCommentsCount(post).await().documents.size
		return when (post) {
			is FSPost.BasePost -> BasePost(
				id = post.id,
				authorName = "${userData["userName"]}",
				authorId = post.authorID ?: "",
				postFirstImage = VotedImage(
					imageUrl = firstImageUrl,
					votes = post.firstImage.votes
				),
				postSecondImage = VotedImage(
					imageUrl = secondImageUrl,
					votes = post.secondImage.votes
				),
				profilePicture = profilePictureUri,
				description = post.description,
				isFirstVoted = isFirstVoted,
				timestamp = post.timestamp,
				tier = badge?.iconRes,
				commentsCount = commentsCount,
				isPremium = post.isPremium(premiumExpirationDate = premiumExpirationDate)
			)

			is FSPost.AdPost -> AdPost(
				id = post.id,
				authorName = "${userData["userName"]}",
				authorId = post.authorID ?: "",
				adPostFirstImage = VotedImage(
					imageUrl = firstImageUrl,
					votes = post.firstImage.votes
				),
				adPostSecondImage = VotedImage(
					imageUrl = secondImageUrl,
					votes = post.secondImage.votes
				),
				profilePicture = profilePictureUri,
				description = post.description,
				isFirstVoted = isFirstVoted,
				timestamp = post.timestamp,
				tier = badge?.iconRes,
				url = post.url,
				commentsCount = commentsCount,
				adPostTitle = post.adTitle,
				isPremium = post.isPremium(premiumExpirationDate = premiumExpirationDate)
			)
		}
	}

	/**
	 * activity must be a FragmentActivity, or the cast throws ClassCastException.
	 */
	fun redirectToAppDetails(postId: String, url: String?, authorId: String?, activity: Activity) =
		optionMenuManager.showPostDetails(postId, url, authorId, activity as FragmentActivity)


	// The position under the names the feeds implement it (getCurrentPosition / setCurrentPosition)
	abstract fun setCurrentPosition(position: Int)
	open fun currentPosition(): Int = -1
	/**
	 * Has no backing field: reads go through getCurrentPosition and writes through
	 * setCurrentPosition, so a subclass that overrides neither getCurrentPosition nor
	 * currentPosition reads -1 after every write.
	 */
	private var currentPosition: Int
		@JvmName("currentPositionValue") get() = getCurrentPosition()
		@JvmName("currentPositionUpdate") set(value) = setCurrentPosition(value)
	private val hasMore: Boolean
		get() = hasMore()

	// The same steps under the names the following feed overrides or calls
	open fun init() {}
	/**
	 * The default no-op hooks that loadInitial, notifyDataChanged, onInit and hasMore fall back to
	 * unless overridden.
	 */
	open fun resetLoadState() {}
	open fun isLoading(): Boolean = false
	open fun handleEndOfListIfNeeded() {}
	/**
	 * The default returns null, so applyVote yields no updated post unless this is overridden.
	 */
	open fun updatePostAndUserOnVote(data: UserData, post: Post, didVoteLeft: Boolean): Post? = null
	protected fun trackVisibility(position: Int) = markSeen(position)
	protected fun preloadPosts(position: Int) = prefetchUpTo(position)
	/**
	 * This is an alias for positionLiveData, so observers of either one see the same values.
	 */
	val categoryLiveData: MutableLiveData<Int?>
		get() = positionLiveData
	fun pickAnAd(): AdPost? = pickRandomAd()
	val userSession: UsersSession
		get() = usersSession

	/**
	 * The receiver form passes its flag on as fetchVoted.
	 */
	@JvmName("mapFSPostToUIOf")
	suspend fun FSPost.mapFSPostToUI(animate: Boolean): Post? = mapFSPostToUI(this, animate)

	/** Shares the post: its link with the app's title and text (see [redirectToAppDetails]). */
	fun openPostDetails(postId: String, title: String, description: String, activity: Activity) =
		redirectToAppDetails(postId, title, description, activity)

	// The bodies of SavePostJob / RemoveSavedPostJob: with no current user nothing is saved.
	fun savePost(postId: String, callback: (Boolean) -> Unit) {
		// Runs in a coroutine on MainScope; with no current user, neither the save nor the
		// callback runs.
		launch { usersSession.currentUser?.let { usersManager.savePost(it.id, postId, callback) } }
	}

	/**
	 * As with savePost, nothing runs and the callback is not invoked when no user is signed in.
	 */
	fun removeSavedPost(postId: String, callback: (Boolean) -> Unit) {
		launch { usersSession.currentUser?.let { usersManager.unsavePost(it.id, postId, callback) } }
	}
}
