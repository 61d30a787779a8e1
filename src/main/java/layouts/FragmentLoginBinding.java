/*
 * Holds the log-in form's twelve views as public final fields and serves them under two contracts.
 * As a ViewBinding, getRoot hands back the ConstraintLayout. As a LoginBinding, the getters return
 * the email and password fields, so code typed on LoginBinding reads the form without knowing this
 * class. Nothing is inflated or looked up here: the constructor only stores what it is given.
 */
package layouts;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import loginviews.LoginBinding;

/**
 * The views of fragment_login, as LoginFragment binds them by hand (its onCreateView looks each
 * one up and passes them in id order).
 */
public final class FragmentLoginBinding implements ViewBinding, LoginBinding {
    public final ConstraintLayout root;
    public final LinearLayoutCompat dontHaveAccount;
    public final TextInputEditText email;
    public final TextInputLayout emailContainer;
    public final TextView errorText;
    public final TextView forgotPassword;
    public final Button googleBtn;
    public final View line;
    public final Button loginBtn;
    public final TextInputEditText password;
    public final TextInputLayout passwordContainer;
    public final TextView signUpText;

    /**
     * Arguments are stored as given, with no null checks. Several neighbours share a type (email
     * and password, the two containers, the three TextViews, the two buttons), so a swapped pair
     * still compiles and silently binds the wrong view.
     */
    public FragmentLoginBinding(ConstraintLayout root, LinearLayoutCompat dontHaveAccount, TextInputEditText email,
                                TextInputLayout emailContainer, TextView errorText, TextView forgotPassword,
                                Button googleBtn, View line, Button loginBtn, TextInputEditText password,
                                TextInputLayout passwordContainer, TextView signUpText) {
        this.root = root;
        this.dontHaveAccount = dontHaveAccount;
        this.email = email;
        this.emailContainer = emailContainer;
        this.errorText = errorText;
        this.forgotPassword = forgotPassword;
        this.googleBtn = googleBtn;
        this.line = line;
        this.loginBtn = loginBtn;
        this.password = password;
        this.passwordContainer = passwordContainer;
        this.signUpText = signUpText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @Override
    public TextInputEditText getEmailInput() {
        return email;
    }

    @Override
    public TextInputEditText getPasswordInput() {
        return password;
    }
}
