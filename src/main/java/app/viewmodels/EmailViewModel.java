package app.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.u_2;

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
    public b5.a_2 account;
    public final u_2<Boolean> isEmailTaken;
    public final u_2<AuthError> emailState;

    public EmailViewModel( SignInManager authorizationManager) {
        Intrinsics.checkNotNullParameter(authorizationManager, "authorizationManager");
        super();
        this.authorizationManager = authorizationManager;
        this.isEmailTaken = new u_2<>();
        this.emailState = new u_2<>();
    }
}
