/*
 * Coroutine body that completes an email-link sign-in for the link in uri, using the email saved
 * in RegistrationInfo and the FirebaseAuth held by the view model's deepLinksManager. The outcome
 * reaches the caller only through the success and error callbacks. invokeSuspend starts the
 * sign-in and returns Unit without waiting for it. create and invoke follow the usual
 * suspend-lambda pattern, so each launch runs a fresh copy that carries the same captured values.
 */
package app.viewmodels;

import android.net.Uri;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.quavotor.whabe.model.RegistrationInfo;

import app.callbacks.SuccessHandler;
import app.home.ErrorHandler;
import app.posts.AuthHolder;
import app.posts.DeepLinkSignInHandler;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.quavotor.whabe.viewmodels.StartViewModel$handleAuthorizationLink$1",
        f = "StartViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class AuthorizationLinkJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final StartViewModel viewModel;
    public final Uri uri;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> success;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> error;

    public AuthorizationLinkJob(StartViewModel viewModel, Uri uri, kotlin.jvm.functions.Function0<kotlin.Unit> success, kotlin.jvm.functions.Function0<kotlin.Unit> error, kotlin.coroutines.Continuation<? super AuthorizationLinkJob> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.viewModel = viewModel;
        this.uri = uri;
        this.success = success;
        this.error = error;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Each start gets its own instance with the same view model, uri and callbacks, so no
        // continuation state is shared between runs.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new AuthorizationLinkJob(viewModel, uri, success, error, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds that fresh instance and runs its body at once, with Unit as the starting result.
        return ((AuthorizationLinkJob) (Object) this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine is resumed with a failure, the failure is rethrown here and no sign-in
        // is attempted.
        kotlin.ResultKt.throwOnFailure(result);
        AuthHolder processLink = viewModel.deepLinksManager;
        Uri uri = this.uri;
        kotlin.jvm.functions.Function0<kotlin.Unit> success = this.success;
        kotlin.jvm.functions.Function0<kotlin.Unit> error = this.error;

        RegistrationInfo info = RegistrationInfo.INSTANCE;

        // Without a stored email an email-link sign-in cannot be completed, so the empty case goes
        // straight to the error callback.
        boolean hasEmail = info.getEmail2().length() > 0;
        if (hasEmail) {
            String email = info.getEmail2();
            // String.valueOf turns a null uri into the text "null" rather than throwing.
            String link = String.valueOf(uri);
            FirebaseAuth auth = processLink.firebaseAuth;
            // A link that fails this check throws out of invokeSuspend and fails the coroutine;
            // the error callback is not called in that case.
            if (!auth.isSignInWithEmailLink(link)) {
                throw new IllegalArgumentException("Given link is not a valid email link. Please use FirebaseAuth#isSignInWithEmailLink(String) to determine this before calling this function");
            }
            // The returned Task finishes later, so the listeners below, not this method, decide
            // which callback runs.
            com.google.android.gms.tasks.Task task = auth.signInWithEmailLink(email, link);

            DeepLinkSignInHandler signInHandler = new DeepLinkSignInHandler(success);
            // Success is delivered on the main thread, wrapped in a DeepLinkSignInHandler around
            // the success callback.
            task.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new SuccessHandler(15, signInHandler));
            task.addOnFailureListener(new ErrorHandler(error, 1));
        } else {
            Log.e("DeepLinksManager", "Error, email is empty");
            error.invoke();
        }

        return kotlin.Unit.INSTANCE;
    }
}
