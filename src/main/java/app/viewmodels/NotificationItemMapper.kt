package app.viewmodels

import com.quavotor.whabe.model.NotificationModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the list item of one new notification for NotificationCallable (run with runBlocking):
 * the item NotificationRouter's loader for its type gives, or 0 when none can be built.
 */
class NotificationItemMapper(
    private val notification: NotificationModel,
    private val viewModel: FeedViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        NotificationRouter(notification, viewModel).route()
}
