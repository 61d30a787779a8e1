/*
 * Kotlin one-argument function that ignores its argument, logs under the DeepLinksManager tag that
 * the sign-in link was sent, and then runs the stored callback, returning Unit.
 */
package app.posts;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmailLinkSentHandler extends Lambda implements Function1 {
    public final Function0<Unit> callback;

    public EmailLinkSentHandler(Function0<Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        Log.d("DeepLinksManager", "Link to email is sent.");
        callback.invoke();
        return Unit.INSTANCE;
    }
}
