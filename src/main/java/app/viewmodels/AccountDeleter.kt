package app.viewmodels

/**
 * Deletes the current user's account.
 *
 * @param onDeleted action invoked after the account is deleted
 */
suspend fun MainViewModel.deleteAccount(onDeleted: () -> Unit) {
  // onDeleted runs from the delete callback, not when this function returns.
  accountDelete.deleteAccount { onDeleted() }
}
