/*
 * Maps each notification to a Single that runs NotificationCallable in mode 0 on the Rx io
 * scheduler. This keeps the blocking runBlocking call off the subscribing thread.
 */
package app.viewmodels;

import com.quavotor.whabe.model.NotificationModel;

public final class NotificationToObservable extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FeedViewModel viewModel;

    public NotificationToObservable(FeedViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object item) {
        NotificationModel notification = (NotificationModel) item;
        NotificationCallable callable = new NotificationCallable(notification, viewModel, 0);
        // fromCallable is lazy, so nothing runs until the returned Single is subscribed.
        io.reactivex.rxjava3.core.Single source = io.reactivex.rxjava3.core.Single.fromCallable(callable);
        io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        return source.subscribeOn(scheduler);
    }
}
