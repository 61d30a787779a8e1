/*
 * Zero-argument callback that sends the finish-authorization fragment to its error screen;
 * FinishAuthDecryptSignIn wraps it in an ErrorHandler that is registered as the password update's
 * failure listener.
 */
package app.signup.username;

import com.quavotor.whabe.presentation.login.signup.FinishAuthorizationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishAuthCallback extends Lambda implements Function0 {
    public final FinishAuthorizationFragment fragment;

    public FinishAuthCallback(FinishAuthorizationFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int defaultValue = FinishAuthorizationFragment.ZERO;
        this.fragment.navigateToErrorScreen();
        return Unit.INSTANCE;
    }
}
