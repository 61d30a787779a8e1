package app.feed.callbacks;

import com.quavotor.whabe.model.UserData;

@pd.e_2(c = "com.quavotor.whabe.feed.BaseFeedViewModel$savePost$1", f = "BaseFeedViewModel.kt", l = {}, m = "invokeSuspend")
public final class SavePostJob extends pd.h_2 implements vd.p_2 {
    public final BaseFeedViewModel viewModel;
    public final String postId;
    public final vd.l_2<Boolean, kd.j_2> callback;

    public SavePostJob(BaseFeedViewModel baseFeedViewModel, String str, vd.l_2<? super Boolean, kd.j_2> function1, nd.d_2<? super SavePostJob> continuation) {
        super(continuation);
        this.viewModel = baseFeedViewModel;
        this.postId = str;
        this.callback = (vd.l_2<Boolean, kd.j_2>) function1;
    }

    // Each call builds a new job carrying the same view model, post id and callback, bound to the
    // given continuation.
    @Override
    public final nd.d_2<kd.j_2> f(Object obj, nd.d_2<?> continuation) {
        return (nd.d_2<kd.j_2>) (nd.d_2) new SavePostJob(this.viewModel, this.postId, this.callback, (nd.d_2) continuation);
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        return ((SavePostJob) (Object) f((fe.z_2) obj, (nd.d_2) obj2)).r(kd.j_2.a);
    }

    // With no current user, nothing is saved and the callback is never called, so a caller waiting
    // on it gets no answer.
    @Override
    public final Object r(Object obj) {
        y7.b_2.C0(obj);
        BaseFeedViewModel baseFeedViewModel = this.viewModel;
        UserData userData = baseFeedViewModel.usersSession.currentUser;
        if (userData != null) {
            baseFeedViewModel.usersManager.savePost(userData.getId(), this.postId, new SavePostCallback(this.callback));
        }
        return kd.j_2.a;
    }
}
