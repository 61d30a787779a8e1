/*
 * Receives a picked image Uri and enables the edit screen's save button when that Uri differs from
 * the fragment's stored photoUri.
 */
package app.listeners2;

import android.net.Uri;

import com.quavotor.whabe.presentation.main.AccountEditFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Callback per abilitare il pulsante salva se la foto è stata modificata.
public final class AccountEditUriCallback extends Lambda implements Function1 {

    public final AccountEditFragment fragment;

    public AccountEditUriCallback(AccountEditFragment accountEditFragment) {
        super(1);
        this.fragment = accountEditFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        AccountEditFragment accountEditFragment = this.fragment;
        // Intrinsics.areEqual compares with equals and tolerates null, so a null Uri against a
        // non-null photoUri counts as a change. A button that is already enabled is left alone,
        // and nothing here ever disables it.
        if (!Intrinsics.areEqual(uri, accountEditFragment.photoUri) && !accountEditFragment.getBinding().saveButton.isEnabled()) {
            accountEditFragment.getBinding().saveButton.setEnabled(true);
        }
        return Unit.INSTANCE;
    }
}
