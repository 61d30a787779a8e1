/*
 * Wraps a Kotlin one-argument Boolean callback. invoke unboxes its argument, passes it on and
 * returns Unit.
 */
package app.listeners2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanCallbackFunction extends Lambda
implements Function1 {
    public final Function1<Boolean, Unit> callback;

    public BooleanCallbackFunction(Function1<? super Boolean, Unit> function1) {
        super(1);
        this.callback = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public final Object invoke(Object object) {
        // Unboxing throws NullPointerException on a null argument, so invoke must receive true or
        // false.
        boolean bl = (Boolean)object;
        this.callback.invoke(bl);
        return Unit.INSTANCE;
    }
}
