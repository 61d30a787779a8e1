/*
 * Failure listener for Play services tasks that logs the exception under a tag picked by kind and
 * then runs the callback in every case, so the caller hears of the failure whatever kind it chose.
 */
package app.home;

import android.util.Log;

public final class ErrorHandler implements com.google.android.gms.tasks.OnFailureListener {
    public final int kind;
    public final kotlin.jvm.functions.Function0 callback;

    public ErrorHandler(kotlin.jvm.functions.Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        kotlin.jvm.functions.Function0 callback = this.callback;
        // Kinds 0 to 2 each log under a fixed tag; any other kind runs the callback with nothing
        // logged.
        switch (kind) {
            case 0: {
                Log.e("checkAppVersion", ("Error: " + e.getMessage()));
                callback.invoke();
                return;
            }
            case 1: {
                // This kind passes the exception itself to Log.e, so its stack trace is logged
                // too.
                Log.e("DeepLinksManager", "Error signing in with email link", e);
                callback.invoke();
                return;
            }
            case 2: {
                Log.e("deletePost", ("Can not to delete post " + e.getMessage()));
                callback.invoke();
                return;
            }
            default: {
                callback.invoke();
                return;
            }
        }
    }
}
