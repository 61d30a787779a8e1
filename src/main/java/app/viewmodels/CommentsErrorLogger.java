/*
 * Shared, stateless error callback that logs a throwable's message and its stack frames under the
 * tag "mapFSCommentsToUI" and returns Unit.
 */
package app.viewmodels;

import android.util.Log;

import java.util.Arrays;

public final class CommentsErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final CommentsErrorLogger INSTANCE = new CommentsErrorLogger();

    public CommentsErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object error) {
        Throwable throwable = (Throwable) error;
        // Arrays.toString prints the frames in one bracketed line; the error is only logged and
        // never rethrown.
        Log.e("mapFSCommentsToUI", "mapFSCommentsToUI: " + throwable.getMessage() + "\n " + Arrays.toString(throwable.getStackTrace()));
        return kotlin.Unit.INSTANCE;
    }
}
