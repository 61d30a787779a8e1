package app.posts;

import android.util.Log;

import kd.Unit;
import vd.Function0;
import vd.Function1;
import wd.Lambda;

/**
 * Ignores the sign-in result. It logs success first, then runs the callback.
 */
public final class DeepLinkSignInHandler extends Lambda implements Function1 {
    public final Function0<Unit> callback;

    public DeepLinkSignInHandler(Function0<Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        Log.d("DeepLinksManager", "Successfully signed in with email link!");
        callback.invoke();
        return Unit.INSTANCE;
    }
}
