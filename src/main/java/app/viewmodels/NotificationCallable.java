/*
 * Callable that runs one of two coroutines to completion on the calling thread and returns its
 * result; the mode chosen at construction decides which one. runBlocking blocks that thread, so
 * callers run it on a background scheduler, as NotificationToObservable does.
 */
package app.viewmodels;

import com.quavotor.whabe.model.NotificationModel;

import java.util.concurrent.Callable;

public final class NotificationCallable implements Callable {
    public final int handlerInsideCallable;
    public final NotificationModel notification;
    public final FeedViewModel viewModel;

    public NotificationCallable(NotificationModel notification, FeedViewModel viewModel, int handlerInsideCallable) {
        this.handlerInsideCallable = handlerInsideCallable;
        this.notification = notification;
        this.viewModel = viewModel;
    }

    @Override
    public final Object call() throws Exception {
        // Mode 0 runs NotificationRouter; any other value runs NotificationItemMapper. Both
        // receive the same notification and view model.
        switch (this.handlerInsideCallable) {
            case 0: {
                return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new NotificationRouter(notification, viewModel, null));
            }
            default: {
                return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new NotificationItemMapper(notification, viewModel, null));
            }
        }
    }
}
