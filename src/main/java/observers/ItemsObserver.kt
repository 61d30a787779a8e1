package observers

import app.model.NotificationItem
import com.quavotor.whabe.presentation.NotificationsFragment

/** Shows each new list of notification rows: a copy goes to the screen's adapter. */
class ItemsObserver(private val fragment: NotificationsFragment) : (List<NotificationItem>) -> Unit {
    override fun invoke(items: List<NotificationItem>) {
        fragment.adapter.submitList(items.toList())
    }
}
