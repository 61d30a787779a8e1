package app.viewmodels;

import com.quavotor.whabe.model.UserData;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.quavotor.whabe.viewmodels.PostDetailsViewModel",
        f = "PostDetailsViewModel.kt",
        l = {379},
        m = "mapTag"
)
public final class PostDetailsTagContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public UserData userData;
    public final PostDetailsViewModel viewModel;

    public PostDetailsTagContinuation(PostDetailsViewModel viewModel, kotlin.coroutines.Continuation<? super PostDetailsTagContinuation> completion) {
        super((kotlin.coroutines.Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks a resumption. mapUserDataToUi then continues from the saved
        // userData and ignores the null argument.
        this.label |= Integer.MIN_VALUE;
        return PostDetailsViewModel.mapUserDataToUi(this.viewModel, null, this);
    }
}
