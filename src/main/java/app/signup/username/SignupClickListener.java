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
                h5.o_2.h(options);
                viewModel.registration = authorizationManager.googleClient = new b5.a_2(activity, options);
                b5.a_2 signInClient = fragment.getViewModel().registration;
                Intent intent = signInClient != null ? signInClient.c() : null;
                fragment.activityLauncher.a(intent);
                return;
            }
            default: {
                int index = SignupFragment.DEFAULT_INDEX;
                Fragment parentFragment = fragment.getParentFragment();
                if (parentFragment != null) {
                    FragmentManager fragmentManager = parentFragment.getParentFragmentManager();
                    if (fragmentManager != null) {
                        Pair[] pairs = {
                                new Pair("title_id", Integer.valueOf(R.string.login_to_text)),
                                new Pair("background_id", Integer.valueOf(R.drawable.bg_authorization_container_login))
                        };
                        String str = "authorization_container";
                        fragmentManager.d0(dc.w_2.h(pairs), str);
                    }
                }
                fragment.getNavController().l(R.id.action_signupFragment_to_loginFragment, null, null);
                return;
            }
        }
    }
}
