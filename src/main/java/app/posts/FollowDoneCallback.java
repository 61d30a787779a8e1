package app.posts;

import kd.Unit;
import vd.Function0;
import vd.Function1;
import wd.Lambda;

/**
 * Success adapter that ignores the task result and runs the callback once.
 */
public final class FollowDoneCallback extends Lambda implements Function1 {
    public final Function0<Unit> callback;

    public FollowDoneCallback(Function0<Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        callback.invoke();
        return Unit.INSTANCE;
    }
}
