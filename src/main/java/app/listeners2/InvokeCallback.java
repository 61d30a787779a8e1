package app.listeners2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Runs the wrapped action on every call and always returns Unit.INSTANCE.
 */
public final class InvokeCallback extends Lambda implements Function0 {
    public final Function0<Unit> action;

    public InvokeCallback(Function0<Unit> action) {
        super(0);
        this.action = action;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
