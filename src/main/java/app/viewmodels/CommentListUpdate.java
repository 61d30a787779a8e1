/*
 * Coroutine body that passes a list of Firestore comments to PostDetailsViewModel.loadUsers. It
 * captures the view model and the list. create builds a new instance with the same captured
 * references, and invoke runs that instance at once, so each launch has its own coroutine object
 * but shares the same list.
 */
package app.viewmodels;

import app.model.FSComment;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.quavotor.whabe.viewmodels.PostDetailsViewModel$handleCommentListener$1$2", f = "PostDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class CommentListUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PostDetailsViewModel postDetailsViewModel;
    public final List<FSComment> comments;

    public CommentListUpdate(PostDetailsViewModel postDetailsViewModel, List<FSComment> comments, Continuation<? super CommentListUpdate> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.postDetailsViewModel = postDetailsViewModel;
        this.comments = comments;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so loadUsers is never reached in
        // that case.
        kotlin.ResultKt.throwOnFailure(result);
        PostDetailsViewModel.loadUsers(postDetailsViewModel, comments);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Passes Unit as the start value; the body uses it only for the failure check.
        return ((CommentListUpdate) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CommentListUpdate(postDetailsViewModel, comments, (Continuation) completion);
    }
}
