/*
 * Refreshes the AccountEditFragment it holds and then clears its loading state, returning Unit.
 */
package app.listeners2;

import com.quavotor.whabe.presentation.main.AccountEditFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class AccountEditCloseAction extends Lambda implements Function0 {
    public final AccountEditFragment fragment;

    public AccountEditCloseAction(AccountEditFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        AccountEditFragment fragment = this.fragment;
        // refresh() runs before setLoading(false), so the loading state is dropped only after
        // refresh returns; if refresh throws, loading stays on.
        fragment.refresh();
        fragment.setLoading(false);
        return Unit.INSTANCE;
    }
}
