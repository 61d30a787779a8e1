/*
 * Callback run after a successful Firebase sign-in. It ignores the AuthResult, reads the current
 * user from the SignInManager's FirebaseAuth, stores that user's uid as the registered user id,
 * then runs onDone.
 */
package app.posts;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.AuthResult;
import com.quavotor.whabe.model.ApplicationInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import signin.SignInCallback;

public final class SetUserIdAction extends Lambda implements Function1 {
    public final SignInManager state;
    public final Function0<Unit> onDone;

    public SetUserIdAction(SignInManager state, SignInCallback onDone) {
        super(1);
        this.state = state;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object obj) {
        AuthResult result = (AuthResult) obj;
        ApplicationInfo applicationInfo = ApplicationInfo.INSTANCE;
        FirebaseUser currentUser = this.state.firebaseAuth.getCurrentUser();
        // String.valueOf turns a missing user into the four-letter string null, which is then
        // stored as the id.
        String str = String.valueOf(currentUser != null ? currentUser.getUid() : null);
        applicationInfo.getClass();
        applicationInfo.setRegisteredUserId(str);
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
