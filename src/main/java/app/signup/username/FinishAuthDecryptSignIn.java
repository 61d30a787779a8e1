/*
 * Zero-argument step that recovers the password saved during sign-up and sets it on the current
 * Firebase user. It reads the Base64 ciphertext and the e-mail from RegistrationInfo and reverses
 * what SetPasswordEncryptAndNavigate did: PBKDF2 with HMAC-SHA1 over the e-mail, 10000 rounds, a
 * 256-bit key, AES in CBC mode. If updatePassword succeeds, TokenSaver receives
 * ClearRegistrationInfo as its follow-up; if it fails, FinishAuthCallback shows the error screen.
 */
package app.signup.username;

import android.util.Base64;

import com.google.firebase.auth.FirebaseAuth;
import com.quavotor.whabe.model.RegistrationInfo;
import com.quavotor.whabe.presentation.login.signup.FinishAuthorizationFragment;

import app.callbacks.SuccessHandler;
import app.home.ErrorHandler;
import app.posts.TokenSaver;
import app.posts.UsersDatabaseManager;
import app.viewmodels.FinishAuthorizationViewModel;

import com.google.android.gms.tasks.Task;


import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

public final class FinishAuthDecryptSignIn extends Lambda implements Function0 {
    public final FinishAuthorizationFragment fragment;

    public FinishAuthDecryptSignIn(FinishAuthorizationFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int defaultValue = FinishAuthorizationFragment.ZERO;
        FinishAuthorizationFragment fragment = this.fragment;
        FinishAuthorizationViewModel viewModel = fragment.getViewModel();
        ClearRegistrationInfo clearRegistrationInfo = new ClearRegistrationInfo(fragment);
        FinishAuthCallback callback = new FinishAuthCallback(fragment);
        RegistrationInfo info = RegistrationInfo.INSTANCE;
        String encryptedPassword = (String) RegistrationInfo.passwordDelegate.getValue(info, RegistrationInfo.delegatedProperties[0]);
        String email = info.getEmail2();
        String decrypted;
        // Derives an AES key from the e-mail and decrypts the stored password
        try {
            // IV, salt, iteration count and key size must match SetPasswordEncryptAndNavigate
            // exactly, otherwise decryption throws or yields a different string.
            byte[] iv = Base64.decode("bVQzNFNhRkQ1Njc4UUFaWA==", 0);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            // The e-mail is the passphrase, so it must equal the e-mail used when the password was
            // encrypted; a null e-mail throws here and is caught below.
            char[] keyChars = email.toCharArray();
            byte[] salt = Base64.decode("PLACEHOLDERSALT=", 0);
            byte[] encoded = keyFactory.generateSecret(new PBEKeySpec(keyChars, salt, 10000, 256)).getEncoded();
            SecretKeySpec keySpec = new SecretKeySpec(encoded, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // The stored value is Base64 of the ciphertext, written by the encrypt side with the
            // same flag 0 (Base64.DEFAULT).
            byte[] plain = cipher.doFinal(Base64.decode(encryptedPassword, 0));
            Charset charset = Charsets.UTF_8;
            decrypted = new String(plain, charset);
        } catch (Exception e) {
            String message = "Error while decrypting: " + e;
            System.out.println((Object) message);
            decrypted = null;
        }
        // String.valueOf maps null to the text "null", so after a failed decryption password holds
        // that four-character string rather than null or an empty string.
        String password = String.valueOf(decrypted);
        UsersDatabaseManager manager = viewModel.usersDatabaseManager;
        com.google.firebase.auth.FirebaseUser currentUser = manager.firebaseAuth.getCurrentUser();
        // Without a signed-in user nothing further happens and neither callback is ever invoked.
        if (currentUser != null) {
            // checkNotEmpty throws IllegalArgumentException on an empty password, for example when
            // the decrypted text is empty.
            com.google.android.gms.common.internal.Preconditions.checkNotEmpty(password);
            Task task = currentUser.updatePassword(password);
            if (task != null) {
                TokenSaver tokenSaver = new TokenSaver(manager, clearRegistrationInfo);
                SuccessHandler successHandler = new SuccessHandler(29, tokenSaver);
                // The success listener is registered to run on the main thread and goes through
                // SuccessHandler to TokenSaver, which holds the manager and the clear step.
                task.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, successHandler);
                // This overload runs the failure listener on the main thread as well; its path
                // ends in FinishAuthCallback.
                task.addOnFailureListener(new ErrorHandler(callback, 3));
            }
        }
        return Unit.INSTANCE;
    }
}
