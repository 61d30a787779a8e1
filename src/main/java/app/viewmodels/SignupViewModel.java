/*
 * Holds the SignInManager and the two LiveData values that SignupCheckEmailJob fills with the
 * e-mail check outcome. The Google credential and sign-in client are plain mutable fields that
 * stay null until code outside this class assigns them.
 */
package app.viewmodels;

import androidx.lifecycle.ViewModel;

import app.model.AuthCredential;
import app.posts.SignInManager;
import app.core.AuthError;

public final class SignupViewModel extends ViewModel {
    public final SignInManager authorizationManager;
    public final androidx.lifecycle.MutableLiveData<Boolean> isEmailTaken;
    public final androidx.lifecycle.MutableLiveData<AuthError> checkEmailResult;
    /**
     * Null until assigned; nothing in this class sets it.
     */
    public AuthCredential.GoogleAccountCredential registrationInfo;
    /**
     * Null until assigned; nothing in this class sets it.
     */
    public com.google.android.gms.auth.api.signin.GoogleSignInClient registration;

    public SignupViewModel(SignInManager authorizationManager) {
        super();

        this.authorizationManager = authorizationManager;
        isEmailTaken = new androidx.lifecycle.MutableLiveData<>();
        checkEmailResult = new androidx.lifecycle.MutableLiveData<>();

    }

}
