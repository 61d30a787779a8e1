package app.listeners2;

import com.quavotor.whabe.presentation.main.AccountEditFragment;

public final class AccountEditCloseAction extends wd.k_2 implements vd.a_2 {
    public final AccountEditFragment fragment;

    public AccountEditCloseAction(AccountEditFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object o() {
        AccountEditFragment fragment = this.fragment;
        // refresh() is called before loading is cleared.
        fragment.refresh();
        fragment.setLoading(false);
        return kd.j_2.a;
    }
}
