package app.viewmodels;

import app.posts.PostsDatabaseManager;
import kd.Unit;
import kotlin.coroutines.Continuation;
import wd.Intrinsics;

@pd.DebugMetadata(c = "com.quavotor.whabe.viewmodels.PostDetailsViewModel$handleCommentsById$1", f = "PostDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class CommentsByIdLoader extends pd.SuspendLambda implements vd.Function2 {
    public final PostDetailsViewModel postDetailsViewModel;
    public final String postId;

    public CommentsByIdLoader(PostDetailsViewModel postDetailsViewModel, String postId, Continuation<? super CommentsByIdLoader> completion) {
        super(completion);
        this.postDetailsViewModel = postDetailsViewModel;
        this.postId = postId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        y7.b_2.C0(result);
        PostDetailsViewModel postDetailsViewModel = this.postDetailsViewModel;
        PostsDatabaseManager postsDatabaseManager = postDetailsViewModel.postsDatabaseManager;
        postsDatabaseManager.getClass();
        String postId = this.postId;
        // postId must be non-null. It is checked before the database is touched.
        Intrinsics.f(postId, "id");

        com.google.firebase.firestore.e_2 db = postsDatabaseManager.postsDatabase;
        db.k(postId).c("comments").a(new CommentListener(postDetailsViewModel, 2));
        return kd.Unit.a;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance with the same view model and post ID, then runs it.
        return ((CommentsByIdLoader) (Object) create((fe.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies the captured view model and post ID.
        return (Continuation<Unit>) (Continuation) new CommentsByIdLoader(postDetailsViewModel, postId, (Continuation) completion);
    }
}
