package app.listeners2;

import android.view.View;

import com.quavotor.whabe.presentation.main.AccountEditFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class AccountEditVisibilityHandler extends Lambda implements Function1 {
    public final AccountEditFragment fragment;

    public AccountEditVisibilityHandler(AccountEditFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        Boolean it = (Boolean) o;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // INVISIBLE rather than GONE keeps the bottom bar's space, so the layout does not shift
        // when it hides.
        if (it) {
            this.fragment.getBinding().bottomBar.setVisibility(View.VISIBLE);
        } else {
            this.fragment.getBinding().bottomBar.setVisibility(View.INVISIBLE);
        }
        return Unit.INSTANCE;
    }
}
