/*
 * Zero-argument callback that finishes the activity hosting the finish-authorization fragment
 * through NavHostUtilsKt.finishActivity; FinishAuthClickListener passes it to updateFCM.
 */
package app.signup.username;

import androidx.fragment.app.FragmentActivity;

import com.quavotor.whabe.presentation.login.signup.FinishAuthorizationFragment;

import app.navigation.NavHostUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishAuthCloseActivity extends Lambda implements Function0 {
    public final FinishAuthorizationFragment fragment;

    public FinishAuthCloseActivity(FinishAuthorizationFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the callback fires.
        FragmentActivity activity = this.fragment.requireActivity();
        NavHostUtilsKt.finishActivity(activity, true, 2);
        return Unit.INSTANCE;
    }
}
