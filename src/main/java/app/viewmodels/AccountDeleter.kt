package app.viewmodels

import app.viewmodels.AccountSettingsViewModel as MainViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the current user's account.
 *
 * @param onDeleted action invoked after the account is deleted
 */
suspend fun MainViewModel.deleteAccount(onDeleted: () -> Unit, onFailed: () -> Unit = {}) {
  // onDeleted runs from the delete callback, not when this function returns.
  accountDelete.deleteAccount({ onDeleted() }, onFailed)
}

/**
 * The coroutine AccountDeleteAction launches: [deleteAccount] with [onDeleted] (its last argument,
 * the completion, is not kept).
 */
class AccountDeleter(
    private val viewModel: MainViewModel,
    private val onDeleted: () -> Unit,
    private val onFailed: () -> Unit,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { viewModel.deleteAccount(onDeleted, onFailed) }.startCoroutineUninterceptedOrReturn(completion)
}
