/*
 * Reacts to each e-mail check result on the sign-up screen by updating the error text below the
 * form and the error on the e-mail field's container through the fragment's binding. It returns
 * Unit so Kotlin code can pass it where a one-argument function is expected.
 */
package handlers;

import android.util.Log;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.quavotor.whabe.presentation.login.signup.SignupFragment;

import app.core.AuthError;
import databinding.SetPasswordBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observes SignupViewModel.checkEmailResult on the e-mail step: EMPTY hides the error text; an
 * empty or already used e-mail stops the loader and shows its message on the field and below it.
 */
public final class CheckEmailResultHandler extends Lambda implements Function1 {
    public final SignupFragment fragment;

    public CheckEmailResultHandler(SignupFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // The enum switch below needs a non-null AuthError; a null value fails there before any
        // view changes.
        AuthError error = (AuthError) value;
        SignupFragment fragment = this.fragment;
        SetPasswordBinding binding = fragment.getBinding();
        TextView errorText = binding.errorText;
        switch (error) {
            case EMPTY:
                // 4 is View.INVISIBLE, so the text keeps its space and the form does not shift.
                errorText.setVisibility(4);
                ((TextInputLayout) binding.inputContainer).setError("");
                break;
            case EMAIL_IS_REQUIRED:
            case EMAIL_IS_TAKEN:
                // The loader is stopped only for these two results; any other value falls to
                // default, which logs it and leaves the loader and views as they are.
                fragment.setLoading(false);
                String message = fragment.requireContext().getString(error.messageRes);
                ((TextInputLayout) binding.inputContainer).setError(message);
                errorText.setText(message);
                errorText.setVisibility(0);
                break;
            default:
                Log.e("SignupFragment", "Unexpected error: " + error.name());
                break;
        }
        return Unit.INSTANCE;
    }
}
