package observers

import android.util.Log
import com.quavotor.whabe.presentation.NotificationsFragment

/**
 * Follows whether more notification pages remain. The list has no loading row to show or hide, so
 * the state is only logged.
 */
class HasMoreItemsObserver(private val fragment: NotificationsFragment) : (Boolean) -> Unit {
    override fun invoke(hasMore: Boolean) {
        Log.d("NotificationsFragment", "hasMoreItems = $hasMore")
    }
}
