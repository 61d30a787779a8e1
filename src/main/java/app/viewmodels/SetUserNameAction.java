/*
 * Deferred name change: each invoke sends the stored text and the close callback to
 * AccountEditViewModel.updateName.
 */
package app.viewmodels;

import app.listeners2.AccountEditCloseAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetUserNameAction extends Lambda implements Function0 {
    public final AccountEditViewModel repository;
    public final String value;
    public final Function0 callback;

    public SetUserNameAction(AccountEditViewModel repository, String value, AccountEditCloseAction callback) {
        super(0);
        this.repository = repository;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // A null value reaches updateName as the text "null", via String.valueOf.
        String text = String.valueOf(this.value);
        this.repository.updateName(text, this.callback);
        return Unit.INSTANCE;
    }
}
