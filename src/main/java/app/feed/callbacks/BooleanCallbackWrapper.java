/*
 * Adapts a typed Boolean callback into an untyped one-argument function: invoke unboxes its
 * argument, hands the same value to the stored callback and returns Unit.
 */
package app.feed.callbacks;

public final class BooleanCallbackWrapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback;

    public BooleanCallbackWrapper(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> function1) {
        super(1);
        this.callback = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) function1;
    }

    @Override
    public final Object invoke(Object p0) {
        // A null argument fails here with a NullPointerException before the callback runs.
        boolean booleanValue = ((Boolean) p0).booleanValue();
        callback.invoke(Boolean.valueOf(booleanValue));
        return kotlin.Unit.INSTANCE;
    }
}
