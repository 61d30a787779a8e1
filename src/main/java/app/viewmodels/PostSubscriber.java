/*
 * Rx mapping step for CategoriesFeedViewModel that turns each post into an Observable. It runs
 * MapDataItemContinuation for the post to completion with runBlocking, which blocks the calling
 * thread, so it belongs on a background scheduler. apply only delegates to invoke, so the same
 * object works as a Kotlin function and as an Rx Function.
 */
package app.viewmodels;

import com.quavotor.whabe.model.FSPost;

public final class PostSubscriber extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1, io.reactivex.rxjava3.functions.Function<FSPost.BasePost, io.reactivex.rxjava3.core.Observable<Object>> {

    // The same, as the Rx step it is given to
    @Override
    public final io.reactivex.rxjava3.core.Observable<Object> apply(FSPost.BasePost item) {
        return (io.reactivex.rxjava3.core.Observable<Object>) invoke(item);
    }
    public final CategoriesFeedViewModel viewModel;

    public PostSubscriber(CategoriesFeedViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object item) {
        // apply passes an FSPost.BasePost, and the cast accepts any FSPost.
        FSPost post = (FSPost) item;
        try {
        return (io.reactivex.rxjava3.core.Observable) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new MapDataItemContinuation(viewModel, post, null));
        } catch (InterruptedException e) {
            // The Rx worker was stopped while the post was mapped.
            Thread.currentThread().interrupt();
            // Restoring the interrupt flag before rethrowing lets the Rx chain still see the
            // interruption.
            throw new IllegalStateException(e);
        }
    }
}
