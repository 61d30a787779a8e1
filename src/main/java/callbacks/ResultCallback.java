package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.quavotor.whabe.presentation.login.signup.SignupFragment;

import app.model.AuthCredential;
import app.viewmodels.SignupViewModel;

/**
 * The answer of the Google sign-in screen opened by the sign-up screen (kind 13, target a
 * SignupFragment), as results.ResultCallback does it for the log-in screen: the account is kept as
 * the view model's registrationInfo, Firebase signs in with it, a known user goes to the feed and a
 * new one to the username step; without an account only the loader is hidden.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        SignupFragment fragment = (SignupFragment) this.target;
        GoogleSignInAccount account = results.ResultCallback.readAccount(result);
        if (account == null) {
            fragment.setLoading(false);
            return;
        }
        SignupViewModel viewModel = fragment.getViewModel();
        viewModel.registrationInfo = new AuthCredential.GoogleAccountCredential(account);
        viewModel.authorizationManager.signInWithCredential(viewModel.registrationInfo,
                new SignupFragment.NavigateToFeedFunction(fragment), new SignupFragment.NavigateToUsernameFunction(fragment));
    }
}
