/*
 * Success step run after a post ID is added to the saved list. It reports true to the caller's
 * callback and then logs the save under the SAVE tag; the incoming task result is ignored.
 */
package app.posts;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SavePostHandler extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> callback;

    public SavePostHandler(Function1<? super Boolean, Unit> callback) {
        super(1);
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke(Object o) {
        callback.invoke(Boolean.TRUE);
        Log.e("SAVE", "Post is saved. Alles gut");
        return Unit.INSTANCE;
    }
}
