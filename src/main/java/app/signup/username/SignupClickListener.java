/*
 * Click handler for two controls on the sign-up screen, chosen by the index passed at
 * construction. Index 0 starts Google sign-up. It shows loading, builds a GoogleSignInClient from
 * the sign-in manager's options, keeps it on both the manager and the view model, and launches its
 * sign-in intent through the fragment's activity launcher. Any other index switches to login. It
 * posts a title and a background to the parent's fragment manager under "authorization_container",
 * then navigates to the login fragment.
 */
package app.signup.username;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.login.signup.SignupFragment;

import app.posts.SignInManager;
import app.viewmodels.SignupViewModel;

import kotlin.Pair;

public final class SignupClickListener implements View.OnClickListener {
    public final int index;
    public final SignupFragment fragment;

    public SignupClickListener(SignupFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SignupFragment fragment = this.fragment;
        switch (this.index) {
            case 0: {
                int index = SignupFragment.DEFAULT_INDEX;
                fragment.setLoading(true);
                SignupViewModel viewModel = fragment.getViewModel();
                FragmentActivity activity = fragment.requireActivity();
                SignInManager authorizationManager = viewModel.authorizationManager;
                GoogleSignInOptions options = authorizationManager.googleSignInOptions;
                // checkNotNull throws NullPointerException if options were never set, before any
                // client is built; loading stays on in that case.
                com.google.android.gms.common.internal.Preconditions.checkNotNull(options);
                // The same client is stored on the manager and on the view model, and the next
                // line reads it back from the view model.
                viewModel.registration = authorizationManager.googleClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(activity, options);
                com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient = fragment.getViewModel().registration;
                Intent intent = signInClient != null ? signInClient.getSignInIntent() : null;
                // The sign-in result arrives in activityLauncher's registered callback, not in
                // this method.
                fragment.activityLauncher.launch(intent);
                return;
            }
            default: {
                int index = SignupFragment.DEFAULT_INDEX;
                Fragment parentFragment = fragment.getParentFragment();
                // Without a parent fragment the result is skipped, but the navigation to login
                // still happens.
                if (parentFragment != null) {
                    FragmentManager fragmentManager = parentFragment.getParentFragmentManager();
                    if (fragmentManager != null) {
                        Pair[] pairs = {
                                new Pair("title_id", Integer.valueOf(R.string.login_to_text)),
                                new Pair("background_id", Integer.valueOf(R.drawable.bg_authorization_container_login))
                        };
                        String str = "authorization_container";
                        // Listeners for "authorization_container" receive the login title string
                        // id and the login background drawable id in one bundle.
                        fragmentManager.setFragmentResult(str, androidx.core.os.BundleKt.bundleOf(pairs));
                    }
                }
                // Navigation runs on every path through this branch, after any result has been
                // posted.
                fragment.getNavController().navigate(R.id.action_signupFragment_to_loginFragment, null, null);
                return;
            }
        }
    }
}
