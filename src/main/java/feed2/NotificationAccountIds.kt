package feed2

import app.model.NotificationItem

/** The account a follow notification is about: NotificationAccount keeps it as its content id. */
val NotificationItem.NotificationAccount.accountId: String
    get() = contentId
