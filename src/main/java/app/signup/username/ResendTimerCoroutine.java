/*
 * Suspend lambda that takes a remaining-seconds count and updates the resend countdown on the
 * finish-authorization screen. Each invoke builds a fresh instance through create, stores the
 * count in seconds, then runs invokeSuspend once. It has no suspension point, so every tick is a
 * single synchronous UI update. At zero it asks the fragment to show the resend button; otherwise
 * it shows the prompt and a two-digit countdown.
 */
package app.signup.username;

import android.view.View;
import android.widget.TextView;

import app.databinding.FinishAuthorizationBinding;

import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.login.signup.FinishAuthorizationFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.quavotor.whabe.presentation.login.signup.FinishAuthorizationFragment$startTimer$1", f = "FinishAuthorizationFragment.kt", l = {}, m = "invokeSuspend")
public final class ResendTimerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create from the first invoke argument and read once by invokeSuspend.
    public int seconds;
    public final FinishAuthorizationFragment fragment;

    public ResendTimerCoroutine(FinishAuthorizationFragment fragment, Continuation<? super ResendTimerCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        ResendTimerCoroutine coroutine = new ResendTimerCoroutine(this.fragment, (Continuation) $completion);
        // The value must be a Number; it is narrowed to int.
        coroutine.seconds = ((Number) value).intValue();
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invokeSuspend returns Unit directly because nothing in it suspends.
        return ((ResendTimerCoroutine) (Object) create(((Number) p1).intValue(), (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure($result);
        int i = this.seconds;
        FinishAuthorizationFragment fragment = this.fragment;
        // Zero goes to showResendButton instead of displaying "00".
        if (i == 0) {
            int defaultValue = FinishAuthorizationFragment.ZERO;
            fragment.showResendButton();
        } else {
            FinishAuthorizationBinding binding = fragment.binding;
            ((TextView) binding.resendPrompt).setText(fragment.requireContext().getString(R.string.you_may_resend_in));
            FinishAuthorizationBinding binding1 = fragment.binding;
            ((TextView) binding1.resendView).setVisibility(View.VISIBLE);
            // Ten and above are shown as is; any value below ten, negatives included, gets a "0"
            // prefix. For example, 7 becomes "07" and 12 stays "12".
            if (i > 9) {
                FinishAuthorizationBinding binding2 = fragment.binding;
                ((TextView) binding2.resendView).setText(String.valueOf(i));
            } else {
                FinishAuthorizationBinding binding2 = fragment.binding;
                ((TextView) binding2.resendView).setText("0" + i);
            }
        }
        return Unit.INSTANCE;
    }
}
