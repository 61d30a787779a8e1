package app.viewmodels;

import android.net.Uri;

import com.quavotor.whabe.model.FSPost;

@pd.e_2(
        c = "com.quavotor.whabe.viewmodels.NotificationsViewModel",
        f = "NotificationsViewModel.kt",
        l = {223, 226, 228},
        m = "getPost"
)
public final class NotificationsPostContinuation extends pd.c {
    public Object result;
    public int label;
    public FeedViewModel spilledViewModel;
    public Uri uri;
    public String postId;
    public FSPost.BasePost basePost;
    public int index;
    public final FeedViewModel viewModel;

    public NotificationsPostContinuation(FeedViewModel viewModel, nd.d_2<? super NotificationsPostContinuation> completion) {
        super((nd.d_2) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // The top bit of label marks a resumption. loadPostItem then continues from the uri,
        // postId, basePost and index saved here, not from the null and 0 arguments.
        this.label |= Integer.MIN_VALUE;
        return FeedViewModel.loadPostItem(this.viewModel, null, null, 0, this);
    }
}
