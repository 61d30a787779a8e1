package app.posts;

import com.quavotor.whabe.model.ApplicationInfo;

import app.signup.username.ClearRegistrationInfo;
import i8.FirebaseUser;
import kd.Unit;
import vd.Function0;
import vd.Function1;
import wd.Lambda;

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
        FirebaseUser user = this.manager.firebaseAuth.f;
        // String.valueOf turns a missing user into the text "null", so ApplicationInfo then holds
        // "null", never a Java null.
        String userId = String.valueOf(user != null ? user.getUid() : null);
        info.setUserId(userId);
        // onComplete runs whether or not a user was found.
        onComplete.invoke();
        return Unit.INSTANCE;
    }
}
