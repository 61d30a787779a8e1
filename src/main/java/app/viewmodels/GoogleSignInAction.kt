/*
 * Callable action that hands the view model's Google account, with both callbacks, to its
 * authorization manager.
 */
package app.viewmodels

import app.model.AuthCredential as Account
import app.model.AuthCredential as SignUpData

class GoogleSignInAction(
    private val viewModel: UsernameViewModel,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : () -> Unit {

    override fun invoke() {

        // Precondition: user must already be a Google credential, or this cast throws.
        val accountCredential: SignUpData.GoogleAccountCredential =
            viewModel.user as SignUpData.GoogleAccountCredential
        val account = Account.GoogleAccountCredential(accountCredential.account)

        viewModel.authorizationManager.authorize(account, onSuccess, onFailure)
    }
}
