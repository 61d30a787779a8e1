package app.viewmodels

import com.quavotor.whabe.model.Account
import com.quavotor.whabe.model.SignUpData

class GoogleSignInAction(
    private val viewModel: UsernameViewModel,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : () -> Unit {

    override fun invoke() {

        // Requires viewModel.user to be a SignUpData.GoogleAccount; any other value throws
        // ClassCastException here, before authorize runs.
        val accountCredential: SignUpData.GoogleAccount =
            viewModel.user as SignUpData.GoogleAccount
        val account = Account.GoogleAccount(accountCredential.account)

        viewModel.authorizationManager.authorize(account, onSuccess, onFailure)
    }
}
