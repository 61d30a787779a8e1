/*
 * Same shape as RefreshCallback: a no-argument function object that forwards each invoke to the
 * stored AccountEditCloseAction and returns Unit.
 */
package app.viewmodels;

import app.listeners2.AccountEditCloseAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadCallback extends Lambda implements Function0 {
    public final Function0 action;

    public ReloadCallback(AccountEditCloseAction action) {
        super(0);
        this.action = action;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
