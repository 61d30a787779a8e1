package app.viewmodels

import com.quavotor.whabe.model.NotificationModel

class NotificationRouter(
    private val notification: NotificationModel,
    private val actions: NotificationsViewModel
) {
    /**
     * Unknown types yield 0 rather than throwing; "comment" and "userTag" share one loader that
     * receives the whole notification.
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
