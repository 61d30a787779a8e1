package app.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The first load of a posts grid (handleFlow with the flow's post ids), in the form PostsFragment
 * launches it on IO. A null list loads nothing found. completion is the coroutine machinery's and
 * is not kept.
 */
class PostsFlowHandler(
    private val viewModel: PagedIdsViewModel,
    private val postIds: List<String>?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    private val body: suspend CoroutineScope.() -> Unit = { viewModel.handleFlow(postIds ?: emptyList()) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? =
        (body as Function2<CoroutineScope, Continuation<in Unit>, Any?>).invoke(scope, continuation)
}
