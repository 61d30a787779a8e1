/*
 * Handles clicks on the login screen for two buttons, chosen by the mode given at construction:
 * mode 0 starts Google sign-in and any other value opens sign-up. Both branches work only through
 * the stored fragment, its view model and its binding.
 */
package login.handlers;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.textfield.TextInputEditText;
import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.login.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

import utils.UtilsKt;

import app.viewmodels.EmailViewModel;

/* loaded from: classes.dex */
public final class LoginClickListener implements View.OnClickListener {
    public final /* synthetic */ LoginFragment fragment;
    /**
     * 0 selects Google sign-in; every other value, not just 1, selects the sign-up branch.
     */
    public final /* synthetic */ int mode;

    public /* synthetic */ LoginClickListener(LoginFragment loginFragment, int i) {
        this.mode = i;
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = null;
        int i = this.mode;
        LoginFragment loginFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = LoginFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                // The loader is shown before the client is built, so it is already visible if
                // building the client or launching the intent throws.
                loginFragment.showLoader(true);
                EmailViewModel viewModel = loginFragment.getViewModel();
                FragmentActivity requireActivity = loginFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                GoogleSignInOptions googleSignInOptions = viewModel.authorizationManager.googleSignInOptions;
                // Throws NullPointerException when the sign-in manager has no options, before any
                // client is built.
                Preconditions.checkNotNull(googleSignInOptions);
                // The same new client goes into both the view model and the sign-in manager, so
                // the sign-up branch can later sign out the client this branch created.
                viewModel.account = viewModel.authorizationManager.googleClient = new GoogleSignInClient(requireActivity, googleSignInOptions);
                GoogleSignInClient account = loginFragment.getViewModel().account;
                if (account != null) {
                    intent = account.getSignInIntent();
                }
                loginFragment.authLauncher.launch(intent);
                return;
            default:
                int i3 = LoginFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                loginFragment.navigateToSignUp();
                TextInputEditText textInputEditText = (TextInputEditText) loginFragment.getBinding().email;
                Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.email");
                UtilsKt.setErrorRes(textInputEditText, R.string.empty_field);
                TextInputEditText textInputEditText2 = (TextInputEditText) loginFragment.getBinding().password;
                Intrinsics.checkNotNullExpressionValue(textInputEditText2, "binding.password");
                UtilsKt.setErrorRes(textInputEditText2, R.string.empty_field);
                // googleClient is null when no client has been built, for example before any
                // Google sign-in click, and signOut is then skipped.
                GoogleSignInClient googleClient = loginFragment.getViewModel().authorizationManager.googleClient;
                if (googleClient != null) {
                    googleClient.signOut();
                }
                // Navigates along the fragment's sign-up action with no arguments and no
                // navigation options.
                loginFragment.getNavController().navigate(R.id.action_loginFragment_to_signupFragment, null, null);
                return;
        }
    }
}
