/*
 * Maps each ad post to a single-item observable whose value comes from an AdPostCallable built
 * with the view model and that ad. The callable runs only when the observable is subscribed, on
 * the RxJava io scheduler, so this work is deferred and kept off the subscriber's thread.
 */
package app.feed.callbacks;

import com.quavotor.whabe.model.FSPost;

public final class AdPostObservableMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final BaseFeedViewModel viewModel;

    public AdPostObservableMapper(BaseFeedViewModel baseFeedViewModel) {
        super(1);
        this.viewModel = baseFeedViewModel;
    }

    /**
     * Pairs a source built from the view model and ad with the scheduler in io.reactivex.rxjava3.schedulers.Schedulers.io(). A null
     * scheduler throws here.
     */
    @Override
    public final Object invoke(Object obj) {
        FSPost.AdPost adPost = (FSPost.AdPost) obj;
        // A null input throws from the Kotlin null check before any observable is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adPost, "input");
        java.util.concurrent.Callable callable = new AdPostCallable(this.viewModel, adPost);
        io.reactivex.rxjava3.core.Observable source = io.reactivex.rxjava3.core.Observable.fromCallable(callable);
        io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        return source.subscribeOn(scheduler);
    }
}
