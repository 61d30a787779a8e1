/*
 * Stateless singleton error handler usable both as a Kotlin function and as an Rx Consumer; either
 * way it logs the throwable's message under the tag "FeedViewModel".
 */
package app.viewmodels;

import android.util.Log;

public final class FeedErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1, io.reactivex.rxjava3.functions.Consumer<Object> {

    // The same, as the Rx subscriber it is given to
    @Override
    public final void accept(Object error) {
        invoke(error);
    }
    public static final FeedErrorLogger INSTANCE = new FeedErrorLogger();

    public FeedErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object error) {
        Throwable throwable = (Throwable) error;
        // Only the message is logged, with no stack trace; a throwable without a message prints
        // "null".
        Log.e("FeedViewModel", "subscribe: error is " + throwable.getMessage());
        return kotlin.Unit.INSTANCE;
    }
}
