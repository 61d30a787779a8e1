/*
 * On each change to the name input, copies the text into the fragment's photoLiveData and sets the
 * view model's nameSaved flag. The flag is true only when the text is exactly 150 characters long.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavotor.whabe.presentation.main.AccountEditFragment;

import app.viewmodels.AccountEditViewModel;

public final class AccountEditNameWatcher implements TextWatcher {
    public final AccountEditFragment fragment;

    public AccountEditNameWatcher(AccountEditFragment accountEditFragment) {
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
        this.fragment.photoLiveData.setValue(String.valueOf(charSequence));
        AccountEditViewModel viewModel = this.fragment.getViewModel();
        String str = String.valueOf(charSequence);
        // Exact equality: 149 or 151 characters leave nameSaved false, and any edit away from 150
        // resets it to false.
        if (str.length() == 150) {
            z = true;
        }
        viewModel.nameSaved.setValue(z);
    }
}
