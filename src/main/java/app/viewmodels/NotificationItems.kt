package app.viewmodels

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spanned
import app.model.NotificationItem
import app.posts.UsersDatabaseHolder
import com.google.firebase.firestore.CollectionReference
import com.quavotor.whabe.model.FSPost
import com.quavotor.whabe.model.NotificationModel

/*
 * The notification rows built by name, as FeedViewModel builds them (NotificationItem is a Java
 * class, whose constructors take their arguments by position only).
 */

/** A row about an account: [text] is the message, [isFollowed] the follow state when it was built. */
fun notificationAccount(
    accountId: String,
    notificationId: String,
    text: String,
    accountImage: Uri?,
    isFollowed: Boolean
): NotificationItem.NotificationAccount =
    NotificationItem.NotificationAccount(accountId, notificationId, text, accountImage, isFollowed)

/** A row about a post reaching a tier: [message] is the styled text, [drawable] the tier icon. */
fun notificationPost(
    postId: String,
    notificationId: String,
    post: FSPost.BasePost,
    image1: Uri?,
    image2: Uri?,
    message: Spanned,
    drawable: Drawable?
): NotificationItem.NotificationPost =
    NotificationItem.NotificationPost(postId, notificationId, post, image1, image2, message, drawable)

/** A row about a comment or a mention on a post: [comment] is the styled text. */
fun notificationComment(
    postId: String,
    notificationId: String,
    comment: Spanned,
    accountImage: Uri?,
    post: FSPost.BasePost,
    image1: Uri?,
    image2: Uri?
): NotificationItem.NotificationComment =
    NotificationItem.NotificationComment(postId, notificationId, comment, accountImage, post, image1, image2)

/** The users collection of the held manager; a user's notifications are under users/{id}/notifications. */
val UsersDatabaseHolder.usersCollection: CollectionReference
    get() = usersDatabaseManager.usersDatabase

/* The loaders by the names NotificationRouter calls, with the view model passed in. */

suspend fun loadPostItem(viewModel: FeedViewModel, postId: String, notificationId: String, tier: Int): Any? =
    viewModel.loadPostItem(postId, notificationId, tier)

suspend fun loadNotificationItem(notification: NotificationModel, viewModel: FeedViewModel): Any? =
    viewModel.loadNotificationItem(notification)

suspend fun loadAccountItem(viewModel: FeedViewModel, userId: String, notificationId: String): Any? =
    viewModel.loadAccountItem(userId, notificationId)
