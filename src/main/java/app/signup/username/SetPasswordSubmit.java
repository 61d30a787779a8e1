/*
 * Callback for a Boolean result on the set-password screen. It always clears loading. On true it
 * reads the e-mail from the fragment arguments and the full name and first password from the form,
 * and publishes them as an EmailPasswordCredential on the view model's authFirebase.
 */
package app.signup.username;

import android.os.BaseBundle;

import com.google.android.material.textfield.TextInputEditText;
import com.quavotor.whabe.presentation.login.signup.SetPasswordFragment;

import app.model.AuthCredential;
import app.viewbinding.SetPasswordBinding;
import app.viewmodels.StatusViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetPasswordSubmit extends Lambda implements Function1 {
    public final SetPasswordFragment fragment;
    public final SetPasswordBinding binding;

    public SetPasswordSubmit(SetPasswordFragment fragment, SetPasswordBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object o) {
        int firestarted = SetPasswordFragment.DEFAULT_INDEX;
        SetPasswordFragment fragment = this.fragment;
        fragment.setLoading(false);

        // A null result throws on unboxing; false does nothing beyond clearing loading.
        boolean state = ((Boolean) o).booleanValue();

        if (state) {
            BaseBundle arguments = fragment.getArguments();
            // Missing arguments or a missing "email" key give the text "null" rather than null.
            String email = String.valueOf(arguments != null ? arguments.getString("email") : null);
            StatusViewModel viewModel = fragment.getViewModel();
            SetPasswordBinding binding = this.binding;
            String name = String.valueOf(((TextInputEditText) binding.fullname).getText());
            String password = String.valueOf(((TextInputEditText) binding.passwordFirst).getText());
            viewModel.authFirebase.setValue(new AuthCredential.EmailPasswordCredential(email, password, name));
        }
        return Unit.INSTANCE;
    }
}
