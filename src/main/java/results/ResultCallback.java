package results;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.quavotor.whabe.presentation.login.LoginFragment;
import com.quavotor.whabe.presentation.login.NavigateToFeedFunction;
import com.quavotor.whabe.presentation.login.NavigateToUsernameFunction;

import app.model.AuthCredential;
import app.viewmodels.EmailViewModel;

/**
 * The answer of the Google sign-in screen opened by the log-in screen (kind 12, target a
 * LoginFragment). The account is read from the result intent and kept in the view model as the
 * credential of a new user; then Firebase signs in with it: a user already in the database goes to
 * the feed, a new one to the username step. Without an account (the sign-in was cancelled or
 * failed) only the loader is hidden. The sign-up screen's answer is callbacks.ResultCallback.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The Google account the sign-in result carries, or null when there is none. */
    public static GoogleSignInAccount readAccount(ActivityResult result) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
        if (task.isSuccessful()) {
            return task.getResult();
        }
        Log.e("GoogleSignIn", "No account: " + (task.getException() == null ? null : task.getException().getMessage()));
        return null;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        LoginFragment fragment = (LoginFragment) this.target;
        GoogleSignInAccount account = readAccount(result);
        if (account == null) {
            fragment.showLoader(false);
            return;
        }
        EmailViewModel viewModel = fragment.getViewModel();
        viewModel.signUpData = new AuthCredential.GoogleAccountCredential(account);
        viewModel.authorizationManager.signInWithCredential(viewModel.signUpData,
                new NavigateToFeedFunction(fragment), new NavigateToUsernameFunction(fragment));
    }
}
