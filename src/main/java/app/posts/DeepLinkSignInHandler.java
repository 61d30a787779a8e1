/*
 * Kotlin one-argument function that ignores its argument, logs a debug message under the
 * DeepLinksManager tag, and then runs the stored no-argument callback. It returns Unit so it can
 * stand where a Function1 success step is expected.
 */
package app.posts;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeepLinkSignInHandler extends Lambda implements Function1 {
    public final Function0<Unit> callback;

    public DeepLinkSignInHandler(Function0<Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        Log.d("DeepLinksManager", "Successfully signed in with email link!");
        callback.invoke();
        return Unit.INSTANCE;
    }
}
