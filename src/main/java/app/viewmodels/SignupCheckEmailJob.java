/*
 * Coroutine body that reads the finished query for an e-mail address and publishes the outcome to
 * the view model's isEmailTaken and checkEmailResult. The task is captured when the job is built,
 * so the job must only start after that task has completed successfully. create and invoke follow
 * the usual suspend-lambda pattern and give each launch a fresh copy.
 */
package app.viewmodels;

import app.core.AuthError;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.quavotor.whabe.viewmodels.SignupViewModel$checkEmail$1$1",
        f = "SignupViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SignupCheckEmailJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SignupViewModel viewModel;
    public final com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot> taskSource;

    public SignupCheckEmailJob(SignupViewModel viewModel, com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot> taskSource, kotlin.coroutines.Continuation<? super SignupCheckEmailJob> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.viewModel = viewModel;
        this.taskSource = taskSource;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SignupCheckEmailJob(this.viewModel, this.taskSource, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SignupCheckEmailJob) (Object) this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // No matching documents means the e-mail is not used yet
        boolean empty = this.taskSource.getResult().getDocuments().isEmpty();
        SignupViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<AuthError> checkEmailResult = viewModel.checkEmailResult;
        androidx.lifecycle.MutableLiveData<Boolean> isEmailTaken = viewModel.isEmailTaken;
        AuthError error;
        if (empty) {
            isEmailTaken.setValue(Boolean.TRUE);
            error = AuthError.EMPTY;
        } else {
            isEmailTaken.setValue(Boolean.FALSE);
            error = AuthError.EMAIL_IS_TAKEN;
        }

        // checkEmailResult is EMPTY when no document matched and EMAIL_IS_TAKEN otherwise. It is
        // set after isEmailTaken, so an observer reacting to it can already read the new flag.
        checkEmailResult.setValue(error);
        return kotlin.Unit.INSTANCE;
    }
}
