/*
 * Stateless singleton usable both as a Kotlin function and as an Rx Consumer; either way it logs
 * the size of the received post list under the tag "FeedViewModel".
 */
package app.viewmodels;

import android.util.Log;

import java.util.List;

public final class FeedLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1, io.reactivex.rxjava3.functions.Consumer<Object> {

    // The same, as the Rx subscriber it is given to
    @Override
    public final void accept(Object posts) {
        invoke(posts);
    }
    public static final FeedLogger INSTANCE = new FeedLogger();

    public FeedLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object posts) {
        // Only the count is logged; the list itself passes through untouched.
        Log.e("FeedViewModel", "subscribe: list of UIposts is " + ((List) posts).size());

        return kotlin.Unit.INSTANCE;
    }
}
