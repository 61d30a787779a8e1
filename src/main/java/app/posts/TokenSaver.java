/*
 * Once the step it is attached to succeeds, copies the signed-in user's UID from the manager's
 * FirebaseAuth into the shared ApplicationInfo. It then runs the registration-clearing completion.
 * The argument is ignored, so the stored ID reflects the auth state at the moment this runs.
 */
package app.posts;

import com.quavotor.whabe.model.ApplicationInfo;

import app.signup.username.ClearRegistrationInfo;
import com.google.firebase.auth.FirebaseUser;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TokenSaver extends Lambda implements Function1 {
    public final UsersDatabaseManager manager;
    public final Function0<Unit> onComplete;

    public TokenSaver(UsersDatabaseManager manager, ClearRegistrationInfo onComplete) {
        super(1);
        this.manager = manager;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object o) {
        ApplicationInfo info = ApplicationInfo.INSTANCE;
        FirebaseUser user = this.manager.firebaseAuth.getCurrentUser();
        // With no signed-in user, String.valueOf receives null and stores the text null rather
        // than a null ID.
        String userId = String.valueOf(user != null ? user.getUid() : null);
        info.setUserId(userId);
        onComplete.invoke();
        return Unit.INSTANCE;
    }
}
