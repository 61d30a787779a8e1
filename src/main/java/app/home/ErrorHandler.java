package app.home;

import android.util.Log;

/**
 * Failure listener for several calls, chosen by kind. Each kind except the default logs under its
 * own tag, and every kind then runs callback.o() exactly once.
 */
public final class ErrorHandler implements g6.f_2 {
    public final int kind;
    public final vd.a_2 callback;

    public ErrorHandler(vd.a_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        vd.a_2 callback = this.callback;
        switch (kind) {
            case 0: {
                Log.e("checkAppVersion", ("Error: " + e.getMessage()));
                callback.o();
                return;
            }
            case 1: {
                Log.e("DeepLinksManager", "Error signing in with email link", e);
                callback.o();
                return;
            }
            case 2: {
                Log.e("deletePost", ("Can not to delete post " + e.getMessage()));
                callback.o();
                return;
            }
            default: {
                callback.o();
                return;
            }
        }
    }
}
