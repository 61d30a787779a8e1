/*
 * Adapts a Function0 that returns Unit into a plain Function0: each invoke runs the wrapped
 * callback once and returns Unit, whatever the callback does.
 */
package app.viewmodels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitCallbackWrapper extends Lambda implements kotlin.jvm.functions.Function0 {
    public final Function0<Unit> callback;

    public UnitCallbackWrapper(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        callback.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
