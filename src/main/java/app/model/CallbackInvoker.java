/*
 * Adapts a no-argument action into a one-argument string function. invoke requires a non-null
 * string, ignores its value, runs the stored action and returns Unit.
 */
package app.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CallbackInvoker extends Lambda<Unit> implements Function1<String, Unit> {
    public final Function0<Unit> callback;

    public CallbackInvoker(ConsumerAction consumerAction) {
        super(1);
        this.callback = consumerAction;
    }

    @Override
    public final Unit invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
