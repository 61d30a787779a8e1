/*
 * On each change to the bio input, copies the text into the fragment's bioLiveData and sets the
 * view model's bioSaved flag. The flag is true only when the text is exactly 50 characters long.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavotor.whabe.presentation.main.AccountEditFragment;

import app.viewmodels.AccountEditViewModel;

public final class AccountEditBioWatcher implements TextWatcher {
    public final AccountEditFragment fragment;

    public AccountEditBioWatcher(AccountEditFragment accountEditFragment) {
        this.fragment = accountEditFragment;
    }

    /**
     * Only onTextChanged reacts to edits; this hook and beforeTextChanged do nothing.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        boolean z = false;
        this.fragment.bioLiveData.setValue(String.valueOf(charSequence));
        AccountEditViewModel viewModel = this.fragment.getViewModel();
        String str = String.valueOf(charSequence);
        // The check is equality, not a limit: 49 or 51 characters both leave bioSaved false, and
        // each later edit recomputes it.
        if (str.length() == 50) {
            z = true;
        }
        viewModel.bioSaved.setValue(z);
    }
}
