package app.viewmodels

import app.viewmodels.AccountSettingsViewModel as MainViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class DeletePostsJob(
    private val viewModel: MainViewModel,
    private val onDone: () -> Unit,
    private val onFailed: () -> Unit = {}
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** The form DeleteAccountAction launches (its last argument, the completion, is not kept). */
    constructor(viewModel: MainViewModel, onDone: () -> Unit, onFailed: () -> Unit, completion: Continuation<*>?) : this(viewModel, onDone, onFailed)

    /** Run as a coroutine block: [delete] in the launching scope. */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { delete(scope) }.startCoroutineUninterceptedOrReturn(completion)

    suspend fun delete(scope: CoroutineScope) {
        // Passes the given scope and callbacks straight to deletePosts.
        viewModel.accountDelete.deletePosts(scope, onDone, onFailed)
    }
}
