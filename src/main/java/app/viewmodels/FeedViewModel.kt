/*
 * Builds and pages the items of the notifications screen from a list of NotificationModel entries.
 * The init block keeps _currentUser in step with the signed-in user's document, and
 * loadAccountItem reads that value to decide whether an account is already followed. appendPage
 * adopts the full list on its first call, then cuts slices from it at pageOffset. Each entry of a
 * slice goes through NotificationCallable on the io scheduler, and the results reach
 * NotificationsListHandler on the main thread. The three loaders return 0 rather than throw, so
 * callers must check the result's type. reset has to run before a new list can be adopted, because
 * appendPage only takes a list while allNotifications is empty.
 */
package app.viewmodels

import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks.UsersSession
import app.core.ApplicationResources
import app.home.MediaStorageManager
import app.model.NotificationItem
import app.posts.MarkReadHandler
import app.posts.PostsDatabaseManager
import app.posts.UsersDatabaseHolder
import app.posts.UsersDatabaseManager
import app.text.colorText
import app.text.fromHtml2
import app.text.removePlaceholders
import app.utils.CoreHelper
import com.quavotor.whabe.R
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.model.FSPost
import com.quavotor.whabe.model.NotificationModel
import com.quavotor.whabe.model.UserData
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await

/**
 * notificationsDatabaseManager is used only for its usersCollection, under which each user's
 * document holds a "notifications" subcollection.
 */
class FeedViewModel(
    private val postsDatabaseManager: PostsDatabaseManager,
    private val usersDatabaseManager: UsersDatabaseManager,
    private val notificationsDatabaseManager: UsersDatabaseHolder,
    private val storageManager: MediaStorageManager,
    private val resourceProvider: ApplicationResources,
    val usersSession: UsersSession
) : ViewModel() {

    /**
     * Index in allNotifications of the first entry not yet turned into an item; appendPage
     * advances it by each slice's size, and only reset sets it back to 0.
     */
    @JvmField var pageOffset = 0

    private val _items = MutableLiveData<List<NotificationItem>>()
    /**
     * This exposes the same MutableLiveData object as _items, so Java code holding it can also set
     * values.
     */
    @JvmField val items: MutableLiveData<List<NotificationItem>> = _items

    private val _hasMoreItems = MutableLiveData<Boolean>()
    @JvmField val hasMoreItems: MutableLiveData<Boolean> = _hasMoreItems

    private val _currentUser = MutableLiveData<UserData?>()
    val currentUser: LiveData<UserData?> get() = _currentUser

    /**
     * Set by the first non-empty appendPage call; later calls check their argument only for null
     * or empty and keep slicing this list.
     */
    @JvmField var allNotifications = listOf<NotificationModel>()
    @JvmField val cachedItems: ArrayList<NotificationItem> = arrayListOf()
    @JvmField val pendingItems: ArrayList<NotificationItem> = arrayListOf()
    /**
     * -1 means no list position has been recorded.
     */
    private var selectedIndex: Int = -1


    init {
        val currentUserId = ApplicationInfo.registeredUserId
        if (currentUserId.isNotEmpty()) {
            if (currentUserId.isNotEmpty()) {
                // Each snapshot replaces _currentUser: the parsed UserData when the document
                // exists, and null when it is missing or the listener reports an error with no
                // value.
                val userListener = usersDatabaseManager.userDocument(currentUserId)
                    .addSnapshotListener { value, error ->
                        if (value != null && value.exists()) {
                            _currentUser.setValue(value.toObject(UserData::class.java))
                        } else {
                            _currentUser.setValue(null)
                        }
                    }
                // The listener is removed when the view model is cleared, so snapshots stop
                // arriving after the screen is gone.
                addCloseable { userListener.remove() }
            } else {
                _currentUser.setValue(null)
            }
        }
    }

    // Returns the account item, null for the signed-in user, or 0 when it can't be built
    suspend fun loadAccountItem(
        userId: String,
        notificationId: String
    ): Any? =
        try {
            // The signed-in user's own account gets no item.
            if (userId == ApplicationInfo.registeredUserId) {
                null
            } else {
                val accountSnap = usersDatabaseManager.getUser(userId).await()
                val accountUser = accountSnap.toObject(UserData::class.java)
                if (accountUser == null) {
                    0
                } else {
                    // Uri.EMPTY stands in when the account has no profile picture.
                    val accountUri = if (accountUser.profilePicture == null) Uri.EMPTY
                    else storageManager.getLowImageUrl(accountUser.profilePicture!!)

                    // This depends on the snapshot listener having delivered; until then the value
                    // is null and the account counts as not followed.
                    val currentUserFollowingList = _currentUser.value
                    val isFollowed =
                        (currentUserFollowingList?.following != null
                                && currentUserFollowingList.following?.contains(
                            accountUser.id
                        ) == true)

                    // For userName "ana" this gives "@ana " followed by the account_message_end
                    // string.
                    val message =
                        "@${accountUser.userName} ${resourceProvider.getString(R.string.account_message_end)}"

                    val accountItem = notificationAccount(
                        accountId = accountUser.id,
                        notificationId = notificationId,
                        text = message,
                        accountImage = accountUri,
                        isFollowed = isFollowed,
                    )
                    accountItem
                }
            }
        } catch (e: Exception) {
            // Any failure, including a failed await of the user fetch, is logged and turned into
            // 0.
            Log.e("getAccount", "Exception: ${e.message}")
            0
        }

    // Returns the post item, or 0 when it can't be built
    suspend fun loadPostItem(
        postId: String,
        notificationId: String,
        tier: Int
    ): Any? =
        try {
            val postSnap = postsDatabaseManager.getPost(postId).await()
            val post = postSnap.toObject(FSPost.BasePost::class.java)
            if (post == null) {
                Log.e("getPost", "Post is null")
                0
            } else {
                // image1
                val uri1 = if (post.firstImage.id == null) Uri.EMPTY
                else storageManager.getLowImageUrl(post.firstImage.id!!)

                // image2
                val uri2 = if (post.secondImage.id == null) Uri.EMPTY
                else storageManager.getLowImageUrl(post.secondImage.id!!)

                // An unknown tier value gives null here, and the post then yields 0 instead of an
                // item.
                val tierEnum = CoreHelper.getUserTier(tier)

                if (tierEnum != null) {
                    // The message joins three pieces, each passed through colorText: the gray
                    // post_message_start, the green tier title and the gray tier string; fromHtml2
                    // is applied to the joined text below.
                    val message = "${resourceProvider.getString(R.string.post_message_start).colorText(
                        resourceProvider.application.getColor(R.color.gray_dark)
                    )
                    }${
                        resourceProvider.getString(tierEnum.titleRes).colorText(
                            resourceProvider.application.getColor(R.color.primary_green)
                        )
                    }${
                        resourceProvider.getString(R.string.tier)
                            .colorText(resourceProvider.application.getColor(R.color.gray_dark))
                    }"

                    val notificationPost = notificationPost(
                        postId = post.id,
                        notificationId = notificationId,
                        post = post,
                        image1 = uri1,
                        image2 = uri2,
                        message = message.fromHtml2(),
                        drawable = resourceProvider.application.getDrawable(tierEnum.iconRes)
                    )
                    notificationPost
                } else {
                    Log.e("getPost", "Tier is null")
                    0
                }
            }
        } catch (e: Exception) {
            Log.e("getPost", "Exception: ${e.message}")
            0
        }

    // Returns the comment or mention item, or 0 when it can't be built
    suspend fun loadNotificationItem(
        notification: NotificationModel
    ): Any = try {
        // contentId is taken as the post id, and a missing post returns 0 before any user is read.
        val postSnap = postsDatabaseManager.getPost(notification.contentId).await()
        val post = postSnap.toObject(FSPost.BasePost::class.java)

        if (post == null) {
            Log.e("getPost", "Post is null")
            0
        } else {
            val userSnap = usersDatabaseManager.getUser(notification.userId).await()
            val user = userSnap.toObject(UserData::class.java)

            val uri1 = if (post.firstImage.id == null) Uri.EMPTY
            else storageManager.getLowImageUrl(post.firstImage.id!!)

            val uri2 = if (post.secondImage.id == null) Uri.EMPTY
            else storageManager.getLowImageUrl(post.secondImage.id!!)

            if (user != null) {
                // removePlaceholders runs only when the comment contains '{'.
                val comment = if (notification.comment.contains('{')) notification.comment.removePlaceholders()
                else notification.comment
                // Any type other than "comment" is labelled with the mentions string.
                val notificationType =
                    if (notification.type == "comment") resourceProvider.getString(R.string.comments)
                    else resourceProvider.getString(R.string.mentions)

                // For user "ana" and a comment, this is "@ana " plus the comments string in gray,
                // followed by the quoted comment text in green.
                val message =
                    "@${user.userName} $notificationType".colorText(
                        resourceProvider.application.getColor(R.color.gray_dark)
                    ) + "\"$comment\"".colorText(
                        resourceProvider.application.getColor(R.color.primary_green)
                    )

                val accountUri = if (user.profilePicture == null) Uri.EMPTY
                else storageManager.getLowImageUrl(user.profilePicture!!)

                val notificationPostComment = notificationComment(
                    postId = post.id,
                    notificationId = notification.id,
                    comment = message.fromHtml2(),
                    accountImage = accountUri,
                    post = post,
                    image1 = uri1,
                    image2 = uri2
                )
                notificationPostComment
            } else {
                Log.e("getPost", "User is null")
                0
            }
        }
    } catch (e: Exception) {
        Log.e("getPost", "Exception: ${e.message}")
        0
    }

    /**
     * Returns false until a first page has been adopted, so the initial load never counts as new.
     * After that it compares the lists with equals.
     */
    fun hasNewNotifications(notifications: List<NotificationModel>?): Boolean {
        if (notifications == null || allNotifications.isEmpty()) return false
        return notifications != allNotifications
    }

    fun appendPage(notifications: List<NotificationModel>?) {
        // Each call first empties the shown items, and cached items are emitted again only on the
        // paths below that end paging.
        pendingItems.clear()
        _items.setValue(emptyList())

        val cachingList = cachedItems
        val hasMore = _hasMoreItems

        // When cachedItems is empty, items stays as the empty list set above.
        fun emitCachedOrEmpty() {
            if (cachingList.isNotEmpty()) _items.setValue(cachingList)
        }

        when {
            notifications.isNullOrEmpty() -> {
                hasMore.setValue(false)
                emitCachedOrEmpty()
            }

            else -> {
                // The first page is larger than the following ones
                val pageSize = if (allNotifications.isEmpty()) {
                    // The first call sets hasMoreItems to true and adopts the list.
                    hasMore.setValue(true)
                    allNotifications = notifications
                    10
                } else 5

                // With 23 entries the slices are 0–10, 10–15, 15–20 and 20–23, the last end
                // clamped to the size; the next call gets an empty slice and sets hasMoreItems to
                // false.
                val end = if (pageOffset + pageSize > allNotifications.size) {
                    allNotifications.size
                } else pageOffset + pageSize

                val slice = allNotifications.subList(pageOffset, end)

                if (slice.isEmpty()) {
                    hasMore.setValue(false)
                    emitCachedOrEmpty()
                } else {
                    // The offset moves before the items are built, so a second call made while a
                    // slice is still loading takes the following slice.
                    pageOffset += slice.size

                    (
                        io.reactivex.rxjava3.core.Observable.fromIterable(slice)
                            .map {
                                // The callables run one after another on an io thread. toList
                                // keeps the slice order, and an error is only logged, leaving
                                // hasMoreItems and items as they were.
                                NotificationCallable(it, this@FeedViewModel, 0).call()
                            }
                            .toList()
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    ).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                    )
                        .subscribe({ results ->
                            NotificationsListHandler(this).invoke(results)
                        }, { error ->
                            Log.e("appendPage", "Exception: ${error.message}")
                        })
                }

            }
        }
    }

    /**
     * This brings the paging back to its starting state, so the next appendPage adopts a new list
     * with a first page of 10. hasMoreItems and _currentUser are left unchanged.
     */
    fun reset() {
        _items.setValue(emptyList())
        pageOffset = 0
        allNotifications = listOf()
        cachedItems.clear()
        pendingItems.clear()
        selectedIndex = -1
    }


    /**
     * This runs a single get on the user's notifications subcollection rather than a live
     * listener, and does nothing when no user is registered.
     */
    fun listenForNotifications() {
        val currentUserId = ApplicationInfo.registeredUserId
        if (currentUserId.isNotEmpty()) {
            val docRef =
                notificationsDatabaseManager.usersCollection.document(ApplicationInfo.registeredUserId)
                    .collection("notifications")
                    .get()
            // The query result goes to MarkReadHandler.instance, run on the main thread executor.
            docRef.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, MarkReadHandler.instance)
            docRef.addOnFailureListener {
                Log.e("listenForNotifications", "Exception: ${it.message}")
            }
        }
    }

    /** The users' database, for following or unfollowing an account from the list. */
    val usersDatabase: UsersDatabaseManager get() = usersDatabaseManager

    /** The items shown so far, newest batch first. */
    fun getCachedItems(): ArrayList<NotificationItem> = cachedItems

    /** The last list position that asked for the next page; -1 when none did. */
    fun getSelectedIndex(): Int = selectedIndex

    /**
     * The index is stored with no range check.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    /** The names the bottom navigation uses when the notifications tab is reselected. */
    fun refresh(notifications: List<NotificationModel>?): Boolean = hasNewNotifications(notifications)

    /**
     * clear, submit and show forward to reset, appendPage and listenForNotifications without
     * changing their arguments.
     */
    fun clear() = reset()

    fun submit(notifications: List<NotificationModel>?) = appendPage(notifications)

    fun show() = listenForNotifications()

    companion object {
        /** The loaders as static functions taking the view model first, as the Java helpers call them. */
        @JvmStatic
        suspend fun loadAccountItem(viewModel: FeedViewModel, userId: String, notificationId: String): Any? =
            viewModel.loadAccountItem(userId, notificationId)

        // Because these are suspend functions, Java callers still pass a Continuation as the last
        // argument.
        @JvmStatic
        suspend fun loadPostItem(viewModel: FeedViewModel, postId: String, notificationId: String, tier: Int): Any? =
            viewModel.loadPostItem(postId, notificationId, tier)
    }
}
