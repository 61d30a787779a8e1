package app.viewmodels;

import androidx.lifecycle.ViewModel;

import app.model.AuthCredential;
import app.core.AuthError;

/**
 * Only holds observable holders for the loading flag, the credential and the auth error.
 */
public final class StatusViewModel extends ViewModel {
    public final androidx.lifecycle.u_2<Boolean> isLoading = new androidx.lifecycle.u_2<>();
    public final androidx.lifecycle.u_2<AuthCredential> post = new androidx.lifecycle.u_2<>();
    public final androidx.lifecycle.u_2<AuthError> state = new androidx.lifecycle.u_2<>();
}
