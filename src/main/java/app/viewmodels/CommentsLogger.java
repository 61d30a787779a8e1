/*
 * Shared, stateless callback that logs how many comments a list holds under the tag
 * "mapFSCommentsToUI".
 */
package app.viewmodels;

import android.util.Log;

import java.util.List;

public final class CommentsLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final CommentsLogger INSTANCE = new CommentsLogger();

    public CommentsLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object comments) {
        // Only the size is logged; an argument that is not a List fails with a ClassCastException.
        Log.e("mapFSCommentsToUI", " list of comments is " + ((List) comments).size());
        return kotlin.Unit.INSTANCE;
    }
}
