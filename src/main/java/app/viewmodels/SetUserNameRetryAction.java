/*
 * Behaves the same as SetUserNameAction: each invoke calls AccountEditViewModel.updateName with
 * the stored text and close callback. A null value becomes the text "null" through String.valueOf.
 */
package app.viewmodels;

import app.listeners2.AccountEditCloseAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetUserNameRetryAction extends Lambda implements Function0 {
    public final AccountEditViewModel repository;
    public final String value;
    public final Function0 callback;

    public SetUserNameRetryAction(AccountEditViewModel repository, String value, AccountEditCloseAction callback) {
        super(0);
        this.repository = repository;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        String text = String.valueOf(this.value);
        this.repository.updateName(text, this.callback);
        return Unit.INSTANCE;
    }
}
