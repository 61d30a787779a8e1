/*
 * Logs any Throwable it receives under the startCheck tag and returns Unit, so it can serve as an
 * error callback. One shared INSTANCE is used because it holds no state.
 */
package app.listeners2;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StartCheckErrorLogger extends Lambda implements Function1 {
    public static final StartCheckErrorLogger INSTANCE = new StartCheckErrorLogger();

    public StartCheckErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable e = (Throwable) p1;
        Log.e("startCheck", "Error: " + e);
        return Unit.INSTANCE;
    }
}
