/*
 * Wraps an AccountEditCloseAction as a no-argument Kotlin function; invoking it runs the action
 * once and returns Unit, with no behaviour of its own.
 */
package app.viewmodels;

import app.listeners2.AccountEditCloseAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshCallback extends Lambda implements Function0 {
    public final Function0 action;

    public RefreshCallback(AccountEditCloseAction action) {
        super(0);
        this.action = action;
    }

    @Override
    public final Object invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
