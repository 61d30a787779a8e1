/*
 * Deferred account edit: on invoke it passes the stored text and the close callback to
 * AccountEditViewModel.updateBio, so the edit runs only when this function is called.
 */
package app.viewmodels;

import app.listeners2.AccountEditCloseAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetEmailAction extends Lambda implements Function0 {
    public final AccountEditViewModel repository;
    public final String value;
    public final Function0 callback;

    public SetEmailAction(AccountEditViewModel repository, String value, AccountEditCloseAction callback) {
        super(0);
        this.repository = repository;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // String.valueOf turns a null value into the text "null".
        String text = String.valueOf(this.value);
        this.repository.updateBio(text, this.callback);
        return Unit.INSTANCE;
    }
}
