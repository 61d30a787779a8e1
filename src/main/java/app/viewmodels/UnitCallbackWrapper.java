package app.viewmodels;

import kd.Unit;
import vd.Function0;
import wd.Lambda;

/**
 * Lets a Unit callback be passed where a Function0 is expected.
 */
public final class UnitCallbackWrapper extends Lambda implements vd.Function0 {
    public final Function0<Unit> callback;

    public UnitCallbackWrapper(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // The callback's own result is dropped. Unit is always returned.
        callback.invoke();
        return kd.Unit.a;
    }
}
