/*
 * Handles AuthError states for SetUsernameFragment, both as a Kotlin function and as a LiveData
 * Observer whose onChanged forwards to invoke. Ordinal 0 hides errorView. Ordinals 5 to 8 stop
 * loading and show the error's message on the TextInputLayout and on errorView. Any other ordinal
 * is only logged, leaving the views unchanged.
 */
package app.signup.username;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.firebase_auth_api.xd_2;
import com.google.android.material.textfield.TextInputLayout;
import com.quavotor.whabe.presentation.login.signup.SetUsernameFragment;

import app.core.AuthError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetUsernameStateHandler extends Lambda implements Function1, androidx.lifecycle.Observer {
    public final SetUsernameFragment fragment;

    public SetUsernameStateHandler(SetUsernameFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // A null state throws when its ordinal is read.
        AuthError state = (AuthError) o;
        int defaultValue = SetUsernameFragment.DEFAULT_VALUE;
        SetUsernameFragment fragment = this.fragment;
        xd_2 binding = fragment.getBinding();
        Object errorView = binding.u;

        switch (state.ordinal()) {
            case 0:
                ((TextView) errorView).setVisibility(View.INVISIBLE);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                // Loading is cleared only in these error cases; ordinal 0 and unexpected states
                // leave it as it is.
                fragment.setLoading(false);
                String errorMessage = fragment.requireContext().getString(state.messageRes);
                ((TextInputLayout) binding.y).setError(errorMessage);
                TextView view = (TextView) errorView;
                view.setText(errorMessage);
                view.setVisibility(View.VISIBLE);
                break;
            default:
                // Unmatched states are logged by enum name, for example a state with ordinal 4.
                Log.e("SetUsernameFragment", "Unexpected error: " + state.name());
                break;
        }

        return Unit.INSTANCE;
    }

    // Observes UsernameViewModel.usernameState directly (SetUsernameFragment).
    @Override
    public final void onChanged(Object o) {
        invoke(o);
    }
}
