/*
 * Success step run after a post ID is removed from the saved list. It reports false to the
 * caller's callback, meaning the post is no longer saved, then logs under the SAVE tag; the task
 * result is ignored.
 */
package app.posts;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnsavePostHandler extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> callback;

    public UnsavePostHandler(Function1<? super Boolean, Unit> callback) {
        super(1);
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke(Object o) {
        callback.invoke(Boolean.FALSE);
        Log.e("SAVE", "Post is removed. Alles gut");
        return Unit.INSTANCE;
    }
}
