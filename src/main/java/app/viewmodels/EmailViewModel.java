package app.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.posts.SignInManager;
import app.core.AuthError;
import app.model.AuthCredential;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the state of the email check that EmailCheckHandler writes. authListener and account stay
 * null until assigned.
 */
public final class EmailViewModel extends ViewModel {
    public final SignInManager authorizationManager;
    public AuthCredential.GoogleAccountCredential authListener;
    public com.google.android.gms.auth.api.signin.GoogleSignInClient account;
    public final MutableLiveData<Boolean> isEmailTaken;
    public final MutableLiveData<AuthError> emailState;
    // The same manager and state under the names LoginFragment reads them by.
    public final SignInManager auth;
    public final MutableLiveData<AuthError> emailState2;
    // The Google account of the last sign-in, handed to the username step of a new user.
    public AuthCredential.GoogleAccountCredential signUpData;

    public EmailViewModel( SignInManager authorizationManager) {
        Intrinsics.checkNotNullParameter(authorizationManager, "authorizationManager");
        this.authorizationManager = authorizationManager;
        this.isEmailTaken = new MutableLiveData<>();
        this.emailState = new MutableLiveData<>();
        this.auth = authorizationManager;
        this.emailState2 = this.emailState;
    }
}
