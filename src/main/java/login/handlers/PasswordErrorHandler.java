/*
 * Turns a sign-in failure message into a login error. Only messages containing "password is
 * invalid" show PASSWORD_IS_INCORRECT on the fragment; all other messages are ignored.
 */
package login.handlers;

import com.quavotor.whabe.presentation.login.LoginFragment;

import app.core.AuthError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/* loaded from: classes.dex */
public final class PasswordErrorHandler extends Lambda implements Function1 {
    public final /* synthetic */ LoginFragment fragment;

    public PasswordErrorHandler(LoginFragment loginFragment) {
        super(1);
        this.fragment = loginFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        // The false argument makes the match case-sensitive, so "Password is invalid" with a
        // capital P does not match.
        if (StringsKt.contains(str, "password is invalid", false)) {
            AuthError authError = AuthError.PASSWORD_IS_INCORRECT;
            LoginFragment.showError(this.fragment, authError);
        }
        return Unit.INSTANCE;
    }
}
