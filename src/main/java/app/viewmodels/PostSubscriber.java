package app.viewmodels;

import com.quavotor.whabe.model.FSPost;

public final class PostSubscriber extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final CategoriesFeedViewModel viewModel;

    public PostSubscriber(CategoriesFeedViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object item) {
        // The item must be an FSPost. Anything else throws ClassCastException before any mapping
        // starts.
        FSPost post = (FSPost) item;
        return (io.reactivex.rxjava3.core.Observable) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new MapDataItemContinuation(viewModel, post, null));
    }
}
