/*
 * Wraps the login fragment's navigateToFeed as a no-argument function reference so sign-in code
 * can call it as a SignInCallback. invoke calls navigateToFeed on the fragment held as the
 * receiver.
 */
package login.handlers;

import com.quavotor.whabe.presentation.login.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import signin.SignInCallback;

/* loaded from: classes.dex */
public final class NavigateToFeedReference extends FunctionReferenceImpl implements SignInCallback {
    public NavigateToFeedReference(LoginFragment loginFragment) {
        super(0, loginFragment, LoginFragment.class, "navigateToFeed", "navigateToFeed()V", 0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LoginFragment.navigateToFeed((LoginFragment) this.receiver);
        return Unit.INSTANCE;
    }
}
