/*
 * One-argument Kotlin function that ignores its argument and runs the stored no-argument callback.
 * It returns Unit so it can serve where a Function1 result handler is expected.
 */
package app.posts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FollowDoneCallback extends Lambda implements Function1 {
    public final Function0<Unit> callback;

    public FollowDoneCallback(Function0<Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        callback.invoke();
        return Unit.INSTANCE;
    }
}
