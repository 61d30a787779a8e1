/*
 * Callback that shows an AuthError on the set-password form. It turns off loading and maps the
 * error's ordinal to a branch through WhenMappings. It then sets error texts on the two password
 * layouts and the full-name layout, and on the shared error label. Ordinals 10 and 9 give the
 * first password layout the empty-field text and the other views the error's own message. Ordinal
 * 4 puts the error's message everywhere. Any other value, null included, sets the empty-field text
 * on all three layouts and makes the label invisible while keeping its space.
 */
package app.signup.username;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.login.signup.SetPasswordFragment;

import app.core.AuthError;
import app.viewbinding.SetPasswordBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetPasswordErrorHandler extends Lambda implements Function1 {
    public final SetPasswordFragment fragment;
    public final SetPasswordBinding binding;

    public SetPasswordErrorHandler(SetPasswordFragment fragment, SetPasswordBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object o) {
        AuthError error = (AuthError) o;
        int defaultValue = SetPasswordFragment.DEFAULT_INDEX;
        SetPasswordFragment fragment = this.fragment;
        fragment.setLoading(false);
        int mapped;
        // A null error maps to -1 and takes the last branch, where error is never dereferenced.
        if (error == null) {
            mapped = -1;
        } else {
            // Ordinals without an entry map to 0 and also fall to the last branch; for example,
            // ordinal 9 maps to 2 and takes the first branch.
            mapped = WhenMappings.authErrorMapping[error.ordinal()];
        }
        SetPasswordBinding binding = this.binding;
        if (mapped == 1 || mapped == 2) {
            ((TextInputLayout) binding.passwordFirstLayout).setError(fragment.requireContext().getString(R.string.empty_field));
            ((TextInputLayout) binding.passwordSecondLayout).setError(fragment.requireContext().getString(error.messageRes));
            ((TextInputLayout) binding.fullnameLayout).setError(fragment.requireContext().getString(error.messageRes));
            ((TextView) binding.errorText).setText(fragment.requireContext().getString(error.messageRes));
            ((TextView) binding.errorText).setVisibility(0);
        } else if (mapped == 3) {
            ((TextInputLayout) binding.passwordFirstLayout).setError(fragment.requireContext().getString(error.messageRes));
            ((TextInputLayout) binding.passwordSecondLayout).setError(fragment.requireContext().getString(error.messageRes));
            ((TextInputLayout) binding.fullnameLayout).setError(fragment.requireContext().getString(error.messageRes));
            ((TextView) binding.errorText).setText(fragment.requireContext().getString(error.messageRes));
            ((TextView) binding.errorText).setVisibility(0);
        } else {
            ((TextInputLayout) binding.passwordFirstLayout).setError(fragment.requireContext().getString(R.string.empty_field));
            ((TextInputLayout) binding.passwordSecondLayout).setError(fragment.requireContext().getString(R.string.empty_field));
            ((TextInputLayout) binding.fullnameLayout).setError(fragment.requireContext().getString(R.string.empty_field));
            ((TextView) binding.errorText).setVisibility(4);
        }
        return Unit.INSTANCE;
    }

    // Maps AuthError ordinals to the branches taken in invoke
    public static final class WhenMappings {
        /**
         * Indexed by AuthError ordinal; 0 means no special branch.
         */
        public static final int[] authErrorMapping;

        static {
            // Sized to the enum so every ordinal is a valid index; Java fills unset slots with 0.
            int[] mapping = new int[AuthError.values().length];
            try {
                // Each entry is written in its own try, so the three writes are independent of one
                // another.
                mapping[10] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[9] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[4] = 3;
            } catch (NoSuchFieldError e) {}
            authErrorMapping = mapping;
        }
    }
}
