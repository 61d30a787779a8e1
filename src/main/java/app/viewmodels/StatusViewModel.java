package app.viewmodels;

import androidx.lifecycle.ViewModel;

import app.model.AuthCredential;
import app.core.AuthError;

/**
 * Only holds observable holders for the loading flag, the credential and the auth error.
 */
public final class StatusViewModel extends ViewModel {
    public final androidx.lifecycle.MutableLiveData<Boolean> isLoading = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<AuthCredential> post = new androidx.lifecycle.MutableLiveData<>();
    // The same holder under the name SetPasswordSubmit sets it by (the fragment observes post).
    public final androidx.lifecycle.MutableLiveData<AuthCredential> authFirebase = post;
    public final androidx.lifecycle.MutableLiveData<AuthError> state = new androidx.lifecycle.MutableLiveData<>();
}
