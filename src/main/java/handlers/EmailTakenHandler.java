package handlers;

import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.quavotor.whabe.R;
import com.quavotor.whabe.model.RegistrationInfo;
import com.quavotor.whabe.presentation.login.signup.SignupFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observes SignupViewModel.isEmailTaken on the e-mail step. SignupCheckEmailJob sets it to true
 * when no user has the e-mail (the e-mail is free): the e-mail is kept in RegistrationInfo and the
 * name and password step opens with it under "email". False (taken or empty) leaves the screen to CheckEmailResultHandler.
 */
public final class EmailTakenHandler extends Lambda implements Function1 {
    public final SignupFragment fragment;

    public EmailTakenHandler(SignupFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        if (!Boolean.TRUE.equals(value)) {
            return Unit.INSTANCE;
        }
        SignupFragment fragment = this.fragment;
        String email = String.valueOf(((TextInputEditText) fragment.getBinding().input).getText());
        RegistrationInfo.INSTANCE.setEmail(email);
        fragment.setLoading(false);
        ((TextView) fragment.getBinding().errorText).setVisibility(4);
        // The flag is reset so that coming back to this screen does not open the next step again.
        fragment.getViewModel().isEmailTaken.setValue(Boolean.FALSE);
        Bundle arguments = new Bundle();
        arguments.putString("email", email);
        fragment.getNavController().navigate(R.id.setPasswordFragment, arguments);
        return Unit.INSTANCE;
    }
}
