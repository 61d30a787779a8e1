/*
 * Creates a UsersSession from two dependencies resolved out of the Koin scope: the users database
 * manager and FirebaseAuth. The parameters holder is only checked for null.
 */
package app.di;

import app.callbacks.UsersSession;
import app.posts.UsersDatabaseManager;
import com.google.firebase.auth.FirebaseAuth;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AuthDefinition extends Lambda<UsersSession> implements Function2<Scope, ParametersHolder, UsersSession> {
    public static final AuthDefinition INSTANCE = new AuthDefinition();

    public AuthDefinition() {
        super(2);
    }

    @Override
    public final UsersSession invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The constructor takes the manager first and FirebaseAuth second. Each is a separate
        // scope lookup, so if either type has no definition the whole creation fails.
        return new UsersSession((UsersDatabaseManager) $this$single.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null), (FirebaseAuth) $this$single.get(Reflection.getOrCreateKotlinClass(FirebaseAuth.class), null, null));
    }
}
