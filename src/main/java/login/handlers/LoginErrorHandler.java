/*
 * Passes a reported AuthError to the login fragment's showError. It is a one-argument Kotlin
 * function that returns Unit.
 */
package login.handlers;

import com.quavotor.whabe.presentation.login.LoginFragment;

import app.core.AuthError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* loaded from: classes.dex */
public final class LoginErrorHandler extends Lambda implements Function1 {
    public final /* synthetic */ LoginFragment fragment;

    public LoginErrorHandler(LoginFragment loginFragment) {
        super(1);
        this.fragment = loginFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        AuthError authError = (AuthError) obj;
        // The cast above throws ClassCastException for a value that is not an AuthError, and a
        // null argument fails here before showError is reached.
        Intrinsics.checkNotNullExpressionValue(authError, "it");
        LoginFragment.showError(this.fragment, authError);
        return Unit.INSTANCE;
    }
}
