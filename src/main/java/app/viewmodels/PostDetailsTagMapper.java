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
        // The item must be an FSComment. Anything else throws ClassCastException here, before any
        // mapping.
        FSComment comment = (FSComment) item;
        return (io.reactivex.rxjava3.core.Observable) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new PostDetailsCommentsContinuation(viewModel, comment, null));
    }
}
