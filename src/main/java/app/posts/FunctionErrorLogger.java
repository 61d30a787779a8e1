/*
 * Stateless failure listener, shared through INSTANCE, that logs an exception's message as an
 * error under the callFunction tag.
 */
package app.posts;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class FunctionErrorLogger implements OnFailureListener {
    public static final FunctionErrorLogger INSTANCE = new FunctionErrorLogger();

    @Override
    public final void onFailure(Exception it) {
        // String.valueOf turns a null message into the text null.
        Log.e("callFunction", String.valueOf(it.getMessage()));
    }
}
