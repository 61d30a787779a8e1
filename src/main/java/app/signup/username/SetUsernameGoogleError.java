/*
 * Zero-argument callback that shows a short toast reporting a failed Google sign-up on the
 * set-username screen.
 */
package app.signup.username;

import android.widget.Toast;

import com.quavotor.whabe.presentation.login.signup.SetUsernameFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetUsernameGoogleError extends Lambda implements Function0 {
    public final SetUsernameFragment fragment;

    public SetUsernameGoogleError(SetUsernameFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int defaultValue = SetUsernameFragment.DEFAULT_VALUE;
        // requireContext throws if the fragment is detached when the callback runs.
        Toast.makeText(fragment.requireContext(),
                (CharSequence) "Error while google sign up", (int) Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
