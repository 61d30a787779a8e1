/*
 * Wraps a LabelsCallback as a Kotlin one-argument function. Its invoke passes the result unchanged
 * to that listener and returns Unit, and ResultListener uses it to adapt a task success result.
 */
package app.posts;

import app.callbacks.LabelsCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FunctionResultForwarder extends Lambda implements Function1 {
    public final Function1 listener;

    public FunctionResultForwarder(LabelsCallback listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object result) {
        listener.invoke(result);
        return Unit.INSTANCE;
    }
}
