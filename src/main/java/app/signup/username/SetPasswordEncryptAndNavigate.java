/*
 * Callback for the AuthCredential produced on the set-password screen. When a credential arrives,
 * it encrypts the typed password with AES-CBC under a key derived from the registration e-mail. It
 * stores the Base64 result and the full name in RegistrationInfo and moves to the set-username
 * screen with the credential in the arguments. It then resets the shared StatusViewModel and the
 * field hints. FinishAuthDecryptSignIn later reverses the encryption with the same parameters.
 */
package app.signup.username;

import android.os.Bundle;
import android.util.Base64;

import com.google.android.material.textfield.TextInputEditText;
import com.quavotor.whabe.R;
import com.quavotor.whabe.model.RegistrationInfo;
import com.quavotor.whabe.presentation.login.signup.SetPasswordFragment;

import app.core.AuthError;
import app.extensions.TextViewExtKt;
import app.model.AuthCredential;
import app.viewmodels.StatusViewModel;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import kotlin.text.Charsets;

public final class SetPasswordEncryptAndNavigate extends Lambda implements Function1 {
    public final SetPasswordFragment fragment;

    public SetPasswordEncryptAndNavigate(SetPasswordFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        AuthCredential credential = (AuthCredential) o;
        // A null credential is ignored, including the null this method itself writes to
        // authFirebase further down.
        if (credential != null) {
            int defaultValue = SetPasswordFragment.DEFAULT_INDEX;
            SetPasswordFragment fragment = this.fragment;
            RegistrationInfo info = RegistrationInfo.INSTANCE;
            // String.valueOf on the field's Editable gives the typed text, or "null" if the field
            // has no text object.
            String str = String.valueOf(((TextInputEditText) fragment.getBinding().passwordFirst).getText());
            String email = info.getEmail2();
            String encrypted;
            // Encrypts the password with an AES key derived from the e-mail
            try {
                // These parameters must stay identical to FinishAuthDecryptSignIn's, or the stored
                // value cannot be decrypted there.
                byte[] iv = Base64.decode("bVQzNFNhRkQ1Njc4UUFaWA==", 0);
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
                // A null e-mail throws here and lands in the catch branch.
                char[] keyChars = email.toCharArray();
                byte[] salt = Base64.decode("PLACEHOLDERSALT=", 0);
                byte[] encoded = keyFactory.generateSecret(new PBEKeySpec(keyChars, salt, 10000, 256)).getEncoded();
                SecretKeySpec keySpec = new SecretKeySpec(encoded, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                byte[] bytes = str.getBytes(Charsets.UTF_8);
                // Flag 0 is Base64.DEFAULT, which inserts line breaks; the decrypt side decodes
                // with the same flag.
                encrypted = Base64.encodeToString(cipher.doFinal(bytes), 0);
            } catch (Exception e) {
                String message = "Error while encrypting: " + e;
                System.out.println((Object) message);
                encrypted = null;
            }
            // On failure encrypted is null, so the stored password becomes the text "null".
            String password = String.valueOf(encrypted);
            KProperty<?>[] properties = RegistrationInfo.delegatedProperties;
            // Index 0 is the password property and index 1, used next, is the name, matching the
            // readers in the finish flow.
            RegistrationInfo.passwordDelegate.setValue(info, properties[0], password);

            RegistrationInfo info2 = RegistrationInfo.INSTANCE;
            String str2 = String.valueOf(((TextInputEditText) fragment.getBinding().fullname).getText());
            RegistrationInfo.nameDelegate.setValue(info2, properties[1], str2);

            Bundle bundle = new Bundle();
            // The credential travels to the username screen under the key "SignUpData".
            bundle.putParcelable("SignUpData", credential);
            // Loading is turned off before navigating away.
            fragment.setLoading(false);
            fragment.getNavController().navigate(R.id.action_setPasswordFragment_to_setUsernameFragment, bundle, null);

            StatusViewModel statusViewModel = fragment.getViewModel();
            // Error state, loading flag and pending credential are reset after navigation, so a
            // later return to this screen starts clean.
            statusViewModel.state.setValue(AuthError.EMPTY);
            statusViewModel.isLoading.setValue(Boolean.FALSE);
            statusViewModel.authFirebase.setValue(null);
            TextInputEditText passwordFirst = (TextInputEditText) fragment.getBinding().passwordFirst;
            // Hints on all three fields are restored to their placeholders.
            TextViewExtKt.setHint(passwordFirst, R.string.password_placeholder);

            TextInputEditText passwordSecond = (TextInputEditText) fragment.getBinding().passwordSecond;
            TextViewExtKt.setHint(passwordSecond, R.string.password_placeholder);

            TextInputEditText fullname = (TextInputEditText) fragment.getBinding().fullname;
            TextViewExtKt.setHint(fullname, R.string.fullname_placeholder);
        }
        return Unit.INSTANCE;
    }
}
