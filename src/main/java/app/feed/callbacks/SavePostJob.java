/*
 * A coroutine body that adds a post to the current user's saved posts through
 * usersManager.savePost, passing the Boolean outcome through SavePostCallback to the given
 * callback. With no current user in the session, no call is made and the callback is never
 * invoked. create builds a new instance for each start, and invoke creates one and runs it
 * immediately.
 */
package app.feed.callbacks;

import com.quavotor.whabe.model.UserData;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.quavotor.whabe.feed.BaseFeedViewModel$savePost$1", f = "BaseFeedViewModel.kt", l = {}, m = "invokeSuspend")
public final class SavePostJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BaseFeedViewModel viewModel;
    public final String postId;
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback;

    public SavePostJob(BaseFeedViewModel baseFeedViewModel, String str, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> function1, kotlin.coroutines.Continuation<? super SavePostJob> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = baseFeedViewModel;
        this.postId = str;
        this.callback = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) function1;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SavePostJob(this.viewModel, this.postId, this.callback, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast and is never used by the body.
        return ((SavePostJob) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        BaseFeedViewModel baseFeedViewModel = this.viewModel;
        UserData userData = baseFeedViewModel.usersSession.currentUser;
        // A missing user means no save and no callback, so a UI waiting for the result gets
        // nothing.
        if (userData != null) {
            baseFeedViewModel.usersManager.savePost(userData.getId(), this.postId, new SavePostCallback(this.callback));
        }
        return kotlin.Unit.INSTANCE;
    }
}
