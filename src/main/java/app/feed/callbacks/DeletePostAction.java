/*
 * A zero-argument action that, when invoked, launches a DeletePostBlock coroutine with the post id
 * and the completion action. It runs in the view model's viewModelScope, so the work is tied to
 * the view model's lifetime and is cancelled when the view model is cleared.
 */
package app.feed.callbacks;

public final class DeletePostAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BaseFeedViewModel viewModel;
    public final String postId;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onDone;

    public DeletePostAction(BaseFeedViewModel baseFeedViewModel, String str, FeedRefreshAction feedRefreshAction) {
        super(0);
        this.viewModel = baseFeedViewModel;
        this.postId = str;
        this.onDone = feedRefreshAction;
    }

    @Override
    public final Object invoke() {
        BaseFeedViewModel baseFeedViewModel = this.viewModel;
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(baseFeedViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeletePostBlock(baseFeedViewModel, this.postId, this.onDone, null));
        return kotlin.Unit.INSTANCE;
    }
}
