package app.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.u_2;

import app.posts.SignInManager;
import app.core.AuthError;
import app.model.AuthCredential;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the state of the username check. UsernameTakenCheck writes usernameState first, then
 * isUsernameTaken. user stays null until assigned.
 */
public final class UsernameViewModel extends ViewModel {
    public AuthCredential user;
    public final SignInManager authorizationManager;
    public final u_2<Boolean> isUsernameTaken;
    public final u_2<AuthError> usernameState;

    public UsernameViewModel(SignInManager authorizationManager) {
        Intrinsics.checkNotNullParameter(authorizationManager, "authorizationManager");
        super();
        this.authorizationManager = authorizationManager;
        this.isUsernameTaken = new u_2<>();
        this.usernameState = new u_2<>();
    }
}
