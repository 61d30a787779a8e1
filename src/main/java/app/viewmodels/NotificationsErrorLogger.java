/*
 * Shared, stateless error callback that logs a throwable's message under the tag
 * "NotificationsViewModel" and returns Unit.
 */
package app.viewmodels;

import android.util.Log;

public final class NotificationsErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final NotificationsErrorLogger INSTANCE = new NotificationsErrorLogger();

    public NotificationsErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object error) {
        Throwable throwable = (Throwable) error;
        // Only the message is logged; the error is not rethrown or shown.
        Log.e("NotificationsViewModel", "getNotifications: error is " + throwable.getMessage());
        return kotlin.Unit.INSTANCE;
    }
}
