/*
 * Continuation object for FeedViewModel.loadAccountItem. Its fields keep the view model, the
 * account id and the user data across that function's suspension points. invokeSuspend stores the
 * resumed result, flags the resume in label, and re-enters loadAccountItem with this object,
 * passing null for the arguments.
 */
package app.viewmodels;

import com.quavotor.whabe.model.UserData;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.quavotor.whabe.viewmodels.NotificationsViewModel",
        f = "NotificationsViewModel.kt",
        l = {198, 200},
        m = "getAccount"
)
public final class NotificationsAccountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FeedViewModel spilledViewModel;
    public String accountId;
    public UserData userData;
    public Object result;
    public int label;
    public final FeedViewModel viewModel;

    public NotificationsAccountContinuation(FeedViewModel viewModel, kotlin.coroutines.Continuation<? super NotificationsAccountContinuation> completion) {
        super((kotlin.coroutines.Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resume rather than a first call, while the low
        // bits keep the step to continue from.
        this.label |= Integer.MIN_VALUE;
        return FeedViewModel.loadAccountItem(this.viewModel, null, null, this);
    }
}
