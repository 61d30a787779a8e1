/*
 * Error handler for the notifications fetch that only logs the throwable's message under the
 * NotificationsViewModel tag and returns Unit. A single shared instance is kept in instance
 * because it holds no state.
 */
package app.viewmodels;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotificationErrorLogger extends Lambda implements Function1 {
    public static final NotificationErrorLogger instance = new NotificationErrorLogger();

    public NotificationErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        Throwable it = (Throwable) value;
        Log.e("NotificationsViewModel", "get new Notifications: error is " + it.getMessage());
        return Unit.INSTANCE;
    }
}
