package app.listeners2;

import android.view.View;

import com.quavotor.whabe.presentation.main.AccountEditFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class AccountEditTopVisibilityHandler extends Lambda implements Function1 {
    public final AccountEditFragment fragment;

    public AccountEditTopVisibilityHandler(AccountEditFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * INVISIBLE rather than GONE keeps the top bar's space, so the content below does not jump.
     */
    @Override
    public final Object invoke(Object o) {
        Boolean it = (Boolean) o;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it) {
            this.fragment.getBinding().topBar.setVisibility(View.VISIBLE);
        } else {
            this.fragment.getBinding().topBar.setVisibility(View.INVISIBLE);
        }
        return Unit.INSTANCE;
    }
}
