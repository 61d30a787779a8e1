/*
 * Receives a string and passes it to AccountEditFragment.updateSaveButton with the flag true, so
 * the save path and the cancel path differ only in that flag.
 */
package app.listeners2;

import com.quavotor.whabe.presentation.main.AccountEditFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class AccountEditSaveTextHandler extends Lambda implements Function1 {
    public final AccountEditFragment fragment;

    public AccountEditSaveTextHandler(AccountEditFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        String it = (String) o;
        // A null argument throws an exception naming "it" here, so updateSaveButton never receives
        // null from this handler.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        AccountEditFragment.updateSaveButton(this.fragment, true, it);
        return Unit.INSTANCE;
    }
}
