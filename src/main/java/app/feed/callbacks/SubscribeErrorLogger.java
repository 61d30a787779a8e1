/*
 * A shared, stateless error handler that logs a Throwable's message under the BaseFeedViewModel
 * tag and returns Unit. A null argument throws when getMessage is called.
 */
package app.feed.callbacks;

import android.util.Log;

public final class SubscribeErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final SubscribeErrorLogger INSTANCE = new SubscribeErrorLogger();

    public SubscribeErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Log.e("BaseFeedViewModel", "subscribe: error is " + th.getMessage());
        return kotlin.Unit.INSTANCE;
    }
}
