/*
 * Continuation object for FeedViewModel.loadPostItem. Its fields keep the view model, uri, post
 * id, base post and an index across that function's suspension points. invokeSuspend stores the
 * resumed result, flags the resume in label, and re-enters loadPostItem with this object, passing
 * null and 0 for the arguments.
 */
package app.viewmodels;

import android.net.Uri;

import com.quavotor.whabe.model.FSPost;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.quavotor.whabe.viewmodels.NotificationsViewModel",
        f = "NotificationsViewModel.kt",
        l = {223, 226, 228},
        m = "getPost"
)
public final class NotificationsPostContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public FeedViewModel spilledViewModel;
    public Uri uri;
    public String postId;
    public FSPost.BasePost basePost;
    public int index;
    public final FeedViewModel viewModel;

    public NotificationsPostContinuation(FeedViewModel viewModel, kotlin.coroutines.Continuation<? super NotificationsPostContinuation> completion) {
        super((kotlin.coroutines.Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resume rather than a first call, while the low
        // bits keep the step to continue from.
        this.label |= Integer.MIN_VALUE;
        return FeedViewModel.loadPostItem(this.viewModel, null, null, 0, this);
    }
}
