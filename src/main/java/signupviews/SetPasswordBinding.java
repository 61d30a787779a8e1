package signupviews;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The fields the sign-up click handlers read (ClickDispatcher 12 on the name and password step,
 * 14 on the e-mail step): the first input (full name or e-mail) and the two password fields (null
 * on the e-mail step). databinding.SetPasswordBinding provides them.
 */
public interface SetPasswordBinding {
    TextInputEditText getTextInput();

    TextInputEditText getPasswordInput();

    TextInputEditText getRepeatPasswordInput();
}
