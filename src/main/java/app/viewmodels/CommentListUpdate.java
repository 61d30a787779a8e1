package app.viewmodels;

import app.model.FSComment;
import java.util.List;
import kd.Unit;
import kotlin.coroutines.Continuation;

@pd.DebugMetadata(c = "com.quavotor.whabe.viewmodels.PostDetailsViewModel$handleCommentListener$1$2", f = "PostDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class CommentListUpdate extends pd.SuspendLambda implements vd.Function2 {
    public final PostDetailsViewModel postDetailsViewModel;
    public final List<FSComment> comments;

    public CommentListUpdate(PostDetailsViewModel postDetailsViewModel, List<FSComment> comments, Continuation<? super CommentListUpdate> completion) {
        super(completion);
        this.postDetailsViewModel = postDetailsViewModel;
        this.comments = comments;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        y7.b_2.C0(result);
        PostDetailsViewModel.loadUsers(postDetailsViewModel, comments);
        return kd.Unit.a;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance with the same view model and comments, then runs it.
        return ((CommentListUpdate) (Object) create((fe.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies the captured view model and comment list into the new instance.
        return (Continuation<Unit>) (Continuation) new CommentListUpdate(postDetailsViewModel, comments, (Continuation) completion);
    }
}
