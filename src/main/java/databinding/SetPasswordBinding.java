/*
 * Gives two different sign-up layouts one binding type. Each constructor takes one layout's views,
 * fills the shared fields (root, input, inputContainer, button, lastView) from them and sets every
 * field that belongs only to the other layout to null. The superclass receives errorText plus the
 * name and password views, which the e-mail constructor passes as null. The three signupviews
 * getters read input and the two password views, so callers must know which layout they bound
 * before touching a layout-specific field.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of the two sign-up forms, as SignupFragment (fragment_signup) and SetPasswordFragment
 * (fragment_set_password) bind them by hand, each passing its views in id order; the argument types
 * tell the two layouts apart. Shared names: input (e-mail or full name), inputContainer, button
 * (Google button or next), lastView (next or the second password container), errorText.
 */
public final class SetPasswordBinding extends app.viewbinding.SetPasswordBinding
        implements ViewBinding, signupviews.SetPasswordBinding {
    public final ConstraintLayout root;
    public final TextInputEditText input;
    public final TextInputLayout inputContainer;
    public final Button button;
    /**
     * The form's last view in id order: the next button on the e-mail form, the second password
     * container on the other form; the two have different types, hence View.
     */
    public final View lastView;
    // fragment_signup
    public final TextInputEditText email;
    public final TextInputLayout emailContainer;
    public final Button googleBtn;
    public final LinearLayoutCompat haveAccount;
    public final View line;
    public final LinearLayoutCompat linearLayout;
    public final TextView loginText;
    public final Button next;
    // fragment_set_password
    public final TextView back;
    public final TextInputLayout fullnameContainer;
    public final TextInputLayout passwordContainerFirst;
    public final TextInputLayout passwordContainerSecond;

    /** fragment_signup. */
    public SetPasswordBinding(ConstraintLayout root, TextInputEditText email, TextInputLayout emailContainer,
                              TextView errorText, Button googleBtn, LinearLayoutCompat haveAccount, View line,
                              LinearLayoutCompat linearLayout, TextView loginText, Button next) {
        // Only errorText reaches the superclass here; the six name and password views do not exist
        // in fragment_signup, so they go up as null.
        super(errorText, null, null, null, null, null, null);
        this.root = root;
        this.input = email;
        this.inputContainer = emailContainer;
        this.button = googleBtn;
        this.lastView = next;
        this.email = email;
        this.emailContainer = emailContainer;
        this.googleBtn = googleBtn;
        this.haveAccount = haveAccount;
        this.line = line;
        this.linearLayout = linearLayout;
        this.loginText = loginText;
        this.next = next;
        // The other layout's fields are null, so reading back or the password containers from an
        // e-mail binding gives null.
        this.back = null;
        this.fullnameContainer = null;
        this.passwordContainerFirst = null;
        this.passwordContainerSecond = null;
    }

    /** fragment_set_password. */
    public SetPasswordBinding(ConstraintLayout root, TextView back, TextView errorText, TextInputEditText fullname,
                              TextInputLayout fullnameContainer, Button next, TextInputLayout passwordContainerFirst,
                              TextInputLayout passwordContainerSecond, TextInputEditText passwordFirst,
                              TextInputEditText passwordSecond) {
        // The superclass takes the views in its own order: errorText, fullname and the two
        // password fields first, then the three containers.
        super(errorText, fullname, passwordFirst, passwordSecond, fullnameContainer, passwordContainerFirst,
                passwordContainerSecond);
        this.root = root;
        this.input = fullname;
        this.inputContainer = fullnameContainer;
        this.button = next;
        this.lastView = passwordContainerSecond;
        this.email = null;
        this.emailContainer = null;
        this.googleBtn = null;
        this.haveAccount = null;
        this.line = null;
        this.linearLayout = null;
        this.loginText = null;
        // next is the one view both layouts have under the same name, so both constructors fill
        // it.
        this.next = next;
        this.back = back;
        this.fullnameContainer = fullnameContainer;
        this.passwordContainerFirst = passwordContainerFirst;
        this.passwordContainerSecond = passwordContainerSecond;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @Override
    public TextInputEditText getTextInput() {
        // This is input: the e-mail field on the e-mail form, the full name field on the other
        // form.
        return input;
    }

    @Override
    public TextInputEditText getPasswordInput() {
        // passwordFirst is inherited from the superclass; the e-mail constructor gives the
        // superclass null in its place.
        return passwordFirst;
    }

    @Override
    public TextInputEditText getRepeatPasswordInput() {
        return passwordSecond;
    }
}
