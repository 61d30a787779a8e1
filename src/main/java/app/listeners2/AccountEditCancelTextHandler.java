package app.listeners2;

import com.quavotor.whabe.presentation.main.AccountEditFragment;

/**
 * Passes each string to updateSaveButton with false; the save handler passes true.
 */
public final class AccountEditCancelTextHandler extends wd.k_2 implements vd.l_2 {
    public final AccountEditFragment fragment;

    public AccountEditCancelTextHandler(AccountEditFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object m(Object o) {
        String it = (String) o;
        wd.j_2.e(it, "it");
        AccountEditFragment.updateSaveButton(this.fragment, false, it);
        return kd.j_2.a;
    }
}
