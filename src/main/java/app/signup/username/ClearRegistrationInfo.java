/*
 * Zero-argument callback that blanks the four registration fields held in the RegistrationInfo
 * singleton and then has the finish-authorization fragment show Google sign-up success;
 * FinishAuthDecryptSignIn hands it to TokenSaver.
 */
package app.signup.username;

import com.quavotor.whabe.model.RegistrationInfo;
import com.quavotor.whabe.presentation.login.signup.FinishAuthorizationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class ClearRegistrationInfo extends Lambda implements Function0 {
    public final FinishAuthorizationFragment fragment;

    public ClearRegistrationInfo(FinishAuthorizationFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        RegistrationInfo info = RegistrationInfo.INSTANCE;
        KProperty<Object>[] properties = RegistrationInfo.delegatedProperties;
        // Each delegate is addressed by a fixed index in delegatedProperties: 0 password, 1 name,
        // 2 username, 3 email. The same indices are used wherever these fields are read.
        RegistrationInfo.passwordDelegate.setValue(info, properties[0], "");
        RegistrationInfo.nameDelegate.setValue(info, properties[1], "");
        RegistrationInfo.usernameDelegate.setValue(info, properties[2], "");
        RegistrationInfo.emailDelegate.setValue(info, properties[3], "");
        int defaultValue = FinishAuthorizationFragment.ZERO;
        // The fields are cleared before the success state is shown, so the stored encrypted
        // password is gone by then.
        this.fragment.showGoogleSignupSuccess();
        return Unit.INSTANCE;
    }
}
