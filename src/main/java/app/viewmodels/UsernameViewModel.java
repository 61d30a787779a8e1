package app.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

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
    public final MutableLiveData<Boolean> isUsernameTaken;
    public final MutableLiveData<AuthError> usernameState;

    public UsernameViewModel(SignInManager authorizationManager) {
        Intrinsics.checkNotNullParameter(authorizationManager, "authorizationManager");
        this.authorizationManager = authorizationManager;
        this.isUsernameTaken = new MutableLiveData<>();
        this.usernameState = new MutableLiveData<>();
    }
}
