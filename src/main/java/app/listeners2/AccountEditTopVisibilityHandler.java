package app.listeners2;

import android.view.View;

import com.quavotor.whabe.presentation.main.AccountEditFragment;

/**
 * Takes a Boolean and toggles the fragment's topBar between VISIBLE and INVISIBLE.
 */
public final class AccountEditTopVisibilityHandler extends wd.k_2 implements vd.l_2 {
    public final AccountEditFragment fragment;

    public AccountEditTopVisibilityHandler(AccountEditFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object m(Object o) {
        // The cast and the later unboxing in the if mean a non-Boolean argument fails here, and a
        // null one fails at the test.
        Boolean it = (Boolean) o;
        wd.j_2.e(it, "it");
        if (it) {
            this.fragment.getBinding().topBar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the bar's layout space, so nearby views do not
            // shift when it is hidden.
            this.fragment.getBinding().topBar.setVisibility(View.INVISIBLE);
        }
        return kd.j_2.a;
    }
}
