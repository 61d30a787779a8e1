/*
 * Callback taking a Boolean result. On true it builds a UserData record for the current Firebase
 * user from the saved registration fields and asks the users database manager to create it,
 * passing FinishAuthDecryptSignIn as the next step; on false it shows the error screen.
 */
package app.signup.username;

import static java.util.Collections.emptyList;
import static java.util.Collections.emptyMap;

import android.util.Log;

import com.quavotor.whabe.model.RegistrationInfo;
import com.quavotor.whabe.model.UserData;
import com.quavotor.whabe.presentation.login.signup.FinishAuthorizationFragment;

import app.viewmodels.FinishAuthorizationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class FinishAuthCreateUser extends Lambda implements Function1 {
    public final FinishAuthorizationFragment fragment;

    public FinishAuthCreateUser(FinishAuthorizationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a non-null Boolean; anything else fails the cast or the unboxing.
        boolean userCreated = ((Boolean) o).booleanValue();
        FinishAuthorizationFragment fragment = this.fragment;
        if (userCreated) {
            int defaultValue = FinishAuthorizationFragment.ZERO;
            FinishAuthorizationViewModel viewModel = fragment.getViewModel();
            FinishAuthDecryptSignIn decryptSignIn = new FinishAuthDecryptSignIn(fragment);
            com.google.firebase.auth.FirebaseUser currentUser = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser();
            String uid;
            // With no signed-in user, or a null uid, the record is built with an empty uid rather
            // than failing.
            if (currentUser == null || (uid = currentUser.getUid()) == null) {
                uid = "";
            }
            RegistrationInfo info = RegistrationInfo.INSTANCE;
            String email = info.getEmail2();
            KProperty<Object>[] properties = RegistrationInfo.delegatedProperties;
            // Indices 1 and 2 are the name and username properties, matching the writers in the
            // set-password and set-username steps.
            String name = (String) RegistrationInfo.nameDelegate.getValue(info, properties[1]);
            String username = (String) RegistrationInfo.usernameDelegate.getValue(info, properties[2]);
            // Only uid, email, name and username are filled; every other field starts as null or
            // as an empty list or map.
            UserData data = new UserData(uid, email, name, username, null, null, null, emptyList(), emptyList(), emptyList(), emptyMap(),
                    emptyList(), emptyList(), emptyList(), emptyMap(), emptyList(), null);
            // decryptSignIn is passed as createUser's callback; this is how the password-setting
            // step is reached from here.
            viewModel.usersDatabaseManager.createUser(data, decryptSignIn);
            Log.e("FinishAuthorizationViewModel", "Try to create user");
        } else {
            int defaultValue = FinishAuthorizationFragment.ZERO;
            fragment.navigateToErrorScreen();
        }
        return Unit.INSTANCE;
    }
}
