/*
 * Produces, for each NotificationModel, a deferred Single whose work runs off the calling thread.
 * Nothing executes until the returned Single is subscribed.
 */
package app.viewmodels;

import com.quavotor.whabe.model.NotificationModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps one NotificationModel to the value built from NotificationCallable, variant 1, and the
 * scheduler Schedulers.io().
 */
public final class NotificationMapper extends Lambda implements Function1 {
    public final FeedViewModel viewModel;

    public NotificationMapper(FeedViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        NotificationModel it = (NotificationModel) value;
        Intrinsics.checkNotNullParameter(it, "it");
        NotificationCallable callable = new NotificationCallable(it, this.viewModel, 1);
        // fromCallable defers the call, so the callable runs once per subscription, not here.
        io.reactivex.rxjava3.core.Single fromCallable = io.reactivex.rxjava3.core.Single.fromCallable(callable);
        io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // subscribeOn moves that work onto the io scheduler's thread pool.
        return fromCallable.subscribeOn(scheduler);
    }
}
