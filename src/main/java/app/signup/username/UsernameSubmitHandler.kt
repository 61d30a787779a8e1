/*
 * Continues sign-up after a username check by acting as a boolean callback: a true result reads
 * the fragment's "SignUpData" argument and branches on its credential type. Google credentials
 * build a UserData from the current Firebase user id, the account's email and full name, and the
 * text of binding.x stored both as typed and lowercased, then go to the view model with a
 * GoogleSignInAction whose outcome either saves the username and navigates or runs
 * SetUsernameGoogleError. Email/password credentials save and navigate at once.
 */
package app.signup.username

import app.viewmodels.GoogleSignInAction
import com.google.android.gms.internal.firebase_auth_api.xd_2
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import app.model.AuthCredential as SignUpData
import com.quavotor.whabe.model.UserData
import com.quavotor.whabe.presentation.login.signup.SetUsernameFragment
import java.util.Locale

// ─────────────────────────────────────────────────────────────────────────────
// Receives the username validation result and continues the sign-up flow
// for the kind of sign-up data passed to the fragment
// ─────────────────────────────────────────────────────────────────────────────
internal class UsernameSubmitHandler(
    private val fragment: SetUsernameFragment,
    private val binding: xd_2
) : (Boolean) -> Unit {

    override fun invoke(isValid: Boolean) {
        // A false result returns before any argument is read, so nothing is saved, sent or
        // navigated.
        if (!isValid) return

        // The when has no else branch, so a missing argument or any other type does nothing. Null
        // uid, email or name become empty strings, and Locale.ROOT lowercasing maps "Alice" to
        // "alice" on every device locale.
        when (
            val data = fragment.arguments?.get(
                "SignUpData"
            )
        ) {
            is SignUpData.GoogleAccountCredential -> {
                // ── Google sign-up flow ───────────────────────────────────────────────
                fragment.viewModel.signUpWithGoogleAccount(
                    UserData(
                        FirebaseAuth.getInstance().currentUser?.uid ?: "",
                        (fragment.viewModel.credential as SignUpData.GoogleAccountCredential)
                            .account.email ?: "",
                        (fragment.viewModel.credential as SignUpData.GoogleAccountCredential)
                            .account.fullName ?: "",
                        "${(binding.x as TextInputEditText).text}",
                        "${(binding.x as TextInputEditText).text}"
                            .lowercase(Locale.ROOT)
                    ),
                    GoogleSignInAction(
                        viewModel = fragment.viewModel,
                        onSuccess = {
                            SetUsernameFragment.saveUsernameAndNavigate(
                                fragment,
                                fragment.arguments?.get(
                                    "SignUpData"
                                ) as SignUpData.GoogleAccountCredential
                            )
                        },
                        onFailure = { SetUsernameGoogleError(fragment).invoke() }
                    )
                )
            }

            // ── Email/password sign-up: save the username and continue ────────────
            is SignUpData.EmailPasswordCredential -> {
                // No view-model call happens on this path, and the re-read argument always matches
                // the type this branch already checked.
                SetUsernameFragment.saveUsernameAndNavigate(
                    fragment,
                    fragment.arguments?.get(
                        "SignUpData"
                    ) as SignUpData.EmailPasswordCredential
                )
            }
        }
    }
}
