/*
 * Coroutine body that publishes whether a username query found no documents. The snapshot is
 * captured when the job is built, so the result is fixed before the coroutine starts. create and
 * invoke follow the usual suspend-lambda pattern, so each launch runs a fresh copy that carries
 * the same view model and snapshot.
 */
package app.viewmodels;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.quavotor.whabe.viewmodels.FinishAuthorizationViewModel$checkUserName$1$1",
        f = "FinishAuthorizationViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CheckUserNameJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FinishAuthorizationViewModel viewModel;
    public final com.google.firebase.firestore.QuerySnapshot snapshot;

    public CheckUserNameJob(FinishAuthorizationViewModel viewModel, com.google.firebase.firestore.QuerySnapshot snapshot, kotlin.coroutines.Continuation<? super CheckUserNameJob> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.viewModel = viewModel;
        this.snapshot = snapshot;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new CheckUserNameJob(this.viewModel, this.snapshot, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CheckUserNameJob) (Object) this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // No matching documents gives true (the name is free) and any match gives false; setValue
        // only works on the main thread, so this job must run on a main-thread dispatcher.
        this.viewModel.isUserNameAvailable.setValue(this.snapshot.getDocuments().isEmpty());
        return kotlin.Unit.INSTANCE;
    }
}
