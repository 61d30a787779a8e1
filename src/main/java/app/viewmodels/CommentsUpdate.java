package app.viewmodels;

import app.model.FSComment;
import java.util.List;
import kd.Unit;
import kotlin.coroutines.Continuation;

@pd.DebugMetadata(c = "com.quavotor.whabe.viewmodels.PostDetailsViewModel$handleCommentsById$1$1$2", f = "PostDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class CommentsUpdate extends pd.SuspendLambda implements vd.Function2 {
    public final PostDetailsViewModel postDetailsViewModel;
    public final List<FSComment> comments;

    public CommentsUpdate(PostDetailsViewModel postDetailsViewModel, List<FSComment> comments, Continuation<? super CommentsUpdate> completion) {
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
        return ((CommentsUpdate) (Object) create((fe.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies the captured view model and comment list.
        return (Continuation<Unit>) (Continuation) new CommentsUpdate(postDetailsViewModel, comments, (Continuation) completion);
    }
}
