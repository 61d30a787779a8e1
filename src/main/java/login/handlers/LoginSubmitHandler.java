/*
 * Starts email and password sign-in when it receives true. It reads both fields from the login
 * fragment's binding and hands them to Firebase Auth through the view model's sign-in manager. On
 * success, SetUserIdAction runs with a callback that navigates to the feed; on failure, the error
 * message goes to PasswordErrorHandler. A false value does nothing.
 */
package login.handlers;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.quavotor.whabe.presentation.login.LoginFragment;

import app.callbacks.SuccessHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.posts.SetUserIdAction;
import app.posts.SignInManager;
import app.posts.StartFailureListener;

import app.viewmodels.EmailViewModel;

/* loaded from: classes.dex */
public final class LoginSubmitHandler extends Lambda implements Function1 {
    public final /* synthetic */ LoginFragment fragment;

    public LoginSubmitHandler(LoginFragment loginFragment) {
        super(1);
        this.fragment = loginFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            int i = LoginFragment.defaultOffset;
            LoginFragment loginFragment = this.fragment;
            EmailViewModel viewModel = loginFragment.getViewModel();
            String valueOf = String.valueOf(((TextInputEditText) loginFragment.getBinding().email).getText());
            String valueOf2 = String.valueOf(((TextInputEditText) loginFragment.getBinding().password).getText());
            NavigateToFeedReference navigateToFeedReference = new NavigateToFeedReference(loginFragment);
            PasswordErrorHandler passwordErrorHandler = new PasswordErrorHandler(loginFragment);
            viewModel.getClass();
            SignInManager signInManager = viewModel.authorizationManager;
            signInManager.getClass();
            FirebaseAuth firebaseAuth = signInManager.firebaseAuth;
            firebaseAuth.getClass();
            // checkNotEmpty throws IllegalArgumentException for an empty email or password, so an
            // empty field stops here and no sign-in task is started.
            Preconditions.checkNotEmpty(valueOf);
            Preconditions.checkNotEmpty(valueOf2);
            Task signInTask = firebaseAuth.signInWithEmailAndPassword(valueOf, valueOf2);
            // The success listener is bound to the main-thread executor. The failure listener
            // below uses the Task default, which also calls back on the main thread.
            signInTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SuccessHandler(12, new SetUserIdAction(signInManager, navigateToFeedReference)));
            signInTask.addOnFailureListener(new StartFailureListener(0, passwordErrorHandler));
        }
        return Unit.INSTANCE;
    }
}
