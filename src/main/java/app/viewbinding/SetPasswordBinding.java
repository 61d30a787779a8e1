package app.viewbinding;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of fragment_set_password under the names the name and password step's handlers read
 * them by (SetPasswordSubmit, SetPasswordErrorHandler); databinding.SetPasswordBinding fills them.
 * On the e-mail step (fragment_signup) only errorText is set.
 */
public abstract class SetPasswordBinding {
    public final TextView errorText;
    public final TextInputEditText fullname;
    public final TextInputEditText passwordFirst;
    public final TextInputEditText passwordSecond;
    public final TextInputLayout fullnameLayout;
    public final TextInputLayout passwordFirstLayout;
    public final TextInputLayout passwordSecondLayout;

    protected SetPasswordBinding(TextView errorText, TextInputEditText fullname, TextInputEditText passwordFirst,
                                 TextInputEditText passwordSecond, TextInputLayout fullnameLayout,
                                 TextInputLayout passwordFirstLayout, TextInputLayout passwordSecondLayout) {
        this.errorText = errorText;
        this.fullname = fullname;
        this.passwordFirst = passwordFirst;
        this.passwordSecond = passwordSecond;
        this.fullnameLayout = fullnameLayout;
        this.passwordFirstLayout = passwordFirstLayout;
        this.passwordSecondLayout = passwordSecondLayout;
    }
}
