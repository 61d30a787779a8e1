/*
 * Coroutine body that subscribes to the comments subcollection of one post. It takes the posts
 * collection from the view model's PostsDatabaseManager and attaches a CommentListener, built with
 * the view model and the value 2, to the comments under document postId. It then registers the
 * listener's removal with the view model.
 */
package app.viewmodels;

import app.posts.PostsDatabaseManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.quavotor.whabe.viewmodels.PostDetailsViewModel$handleCommentsById$1", f = "PostDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class CommentsByIdLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PostDetailsViewModel postDetailsViewModel;
    public final String postId;

    public CommentsByIdLoader(PostDetailsViewModel postDetailsViewModel, String postId, Continuation<? super CommentsByIdLoader> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.postDetailsViewModel = postDetailsViewModel;
        this.postId = postId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        PostDetailsViewModel postDetailsViewModel = this.postDetailsViewModel;
        PostsDatabaseManager postsDatabaseManager = postDetailsViewModel.postsDatabaseManager;
        postsDatabaseManager.getClass();
        String postId = this.postId;
        // Fails fast on a null postId before Firestore's document() is reached.
        Intrinsics.checkNotNullParameter(postId, "id");

        com.google.firebase.firestore.CollectionReference db = postsDatabaseManager.postsDatabase;
        // The snapshot listener fires once with the current comments and again on each change
        // until it is removed. Each run adds another listener and another closeable, so launching
        // this twice for the same post leaves two active listeners until the view model is
        // cleared.
        com.google.firebase.firestore.ListenerRegistration registration = db.document(postId).collection("comments").addSnapshotListener(new CommentListener(postDetailsViewModel, 2));
        // The listener is removed when the view model is cleared.
        postDetailsViewModel.addCloseable(registration::remove);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CommentsByIdLoader) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CommentsByIdLoader(postDetailsViewModel, postId, (Continuation) completion);
    }
}
