/*
 * Hides the login fragment's loader and resets the status bar style on its activity. It is a
 * no-argument Kotlin function that returns Unit, so it can be passed wherever a Function0 callback
 * is expected.
 */
package login.handlers;

import androidx.fragment.app.FragmentActivity;

import com.quavotor.whabe.presentation.login.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.NavHostUtilsKt;

/* loaded from: classes.dex */
public final class HideLoadingAction extends Lambda implements Function0 {
    public final /* synthetic */ LoginFragment fragment;

    public HideLoadingAction(LoginFragment loginFragment) {
        super(0);
        this.fragment = loginFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = LoginFragment.defaultOffset;
        LoginFragment loginFragment = this.fragment;
        loginFragment.showLoader(false);
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run while the fragment still has its activity.
        FragmentActivity requireActivity = loginFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        NavHostUtilsKt.setStatusBarStyle(requireActivity, true, 2);
        return Unit.INSTANCE;
    }
}
