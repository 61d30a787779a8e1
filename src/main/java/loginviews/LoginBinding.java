package loginviews;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The two fields of the log-in form that the log-in click handler (ClickDispatcher 11) reads;
 * layouts.FragmentLoginBinding provides them.
 */
public interface LoginBinding {
    TextInputEditText getEmailInput();

    TextInputEditText getPasswordInput();
}
