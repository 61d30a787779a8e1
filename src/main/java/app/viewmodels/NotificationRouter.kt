/*
 * Picks a loader from a notification's type string and runs it as a suspend function of a
 * CoroutineScope, so the router can be launched wherever a coroutine block is accepted. Invoking
 * it goes straight to route.
 */
package app.viewmodels

import com.quavotor.whabe.model.NotificationModel
import app.viewmodels.FeedViewModel as NotificationsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class NotificationRouter(
    private val notification: NotificationModel,
    private val actions: NotificationsViewModel
) : suspend (CoroutineScope) -> Any? {
    /** The form NotificationCallable builds and runs with runBlocking; [completion] is not used. */
    constructor(notification: NotificationModel, actions: NotificationsViewModel, completion: Continuation<*>?) :
            this(notification, actions)

    /**
     * The given scope is ignored, and the result is whatever route returns.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = route()

    /**
     * For example, type "account" passes contentId and id to loadAccountItem, while "comment" and
     * "userTag" share loadNotificationItem. Any type not listed returns 0 and loads nothing.
     */
    suspend fun route() = when (notification.type) {
        "post" -> loadPostItem(
            actions,
            notification.contentId,
            notification.id,
            notification.votes
        )

        "comment" -> loadNotificationItem(
            notification,
            actions
        )

        "userTag" -> loadNotificationItem(
            notification,
            actions
        )

        "account" -> loadAccountItem(
            actions,
            notification.contentId,
            notification.id
        )

        else -> 0
    }
}
