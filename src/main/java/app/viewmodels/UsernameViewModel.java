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

    // The job of a running check, cancelled when the user leaves the step (ClickHandler 14).
    public final MutableLiveData<kotlinx.coroutines.Job> state = new MutableLiveData<>();

    // The credential of the sign-up under the name the username step reads it by.
    public final AuthCredential getCredential() {
        return user;
    }

    /**
     * A Google sign-up: writes the new user's document (UsersDatabaseManager.signUp); then runs
     * (a GoogleSignInAction signs in with the Google account).
     */
    public final void signUpWithGoogleAccount(com.quavotor.whabe.model.UserData data, kotlin.jvm.functions.Function0<kotlin.Unit> then) {
        authorizationManager.database.signUp(data, then);
    }
}
