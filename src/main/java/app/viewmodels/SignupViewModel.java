package app.viewmodels;

import androidx.lifecycle.ViewModel;

import app.model.AuthCredential;
import app.posts.SignInManager;
import app.core.AuthError;

public final class SignupViewModel extends ViewModel {
    public final SignInManager authorizationManager;
    public final androidx.lifecycle.u_2<Boolean> isEmailTaken;
    public final androidx.lifecycle.u_2<AuthError> checkEmailResult;
    /**
     * registrationInfo and registration start as null and can be replaced, so readers must handle
     * the unset state.
     */
    public AuthCredential.GoogleAccountCredential registrationInfo;
    public b5.a_2 registration;

    public SignupViewModel(SignInManager authorizationManager) {
        super();

        this.authorizationManager = authorizationManager;
        isEmailTaken = new androidx.lifecycle.u_2<>();
        checkEmailResult = new androidx.lifecycle.u_2<>();

    }

}
