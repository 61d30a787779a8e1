/*
 * Maps each FSComment to an Observable by running PostDetailsCommentsContinuation for it to
 * completion with runBlocking. This blocks the calling thread, so the function belongs on a
 * background scheduler.
 */
package app.viewmodels;

import app.model.FSComment;

public final class PostDetailsTagMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PostDetailsViewModel viewModel;

    public PostDetailsTagMapper(PostDetailsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object item) {
        FSComment comment = (FSComment) item;
        try {
        return (io.reactivex.Observable) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new PostDetailsCommentsContinuation(viewModel, comment, null));
        } catch (InterruptedException e) {
            // The Rx worker was stopped while the comment was mapped.
            Thread.currentThread().interrupt();
            // Restoring the interrupt flag before rethrowing lets the code above this one still
            // see the interruption.
            throw new IllegalStateException(e);
        }
    }
}
