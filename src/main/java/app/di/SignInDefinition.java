/*
 * Builds the SignInManager singleton from the Google sign-in options, FirebaseAuth, the users
 * database manager and the user session, all resolved unqualified from the Koin scope.
 */
package app.di;

import app.callbacks.UsersSession;
import app.posts.SignInManager;
import app.posts.UsersDatabaseManager;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SignInDefinition extends Lambda<SignInManager> implements Function2<Scope, ParametersHolder, SignInManager> {

    public static final SignInDefinition INSTANCE = new SignInDefinition();

    public SignInDefinition() {
        super(2);
    }

    @Override
    public final SignInManager invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each lookup may create its singleton on first use. A missing definition makes get throw
        // before SignInManager is constructed.
        GoogleSignInOptions options = (GoogleSignInOptions) $this$single.get(Reflection.getOrCreateKotlinClass(GoogleSignInOptions.class), null, null);
        FirebaseAuth auth = (FirebaseAuth) $this$single.get(Reflection.getOrCreateKotlinClass(FirebaseAuth.class), null, null);
        UsersDatabaseManager usersDatabaseManager = (UsersDatabaseManager) $this$single.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null);
        UsersSession usersSession = (UsersSession) $this$single.get(Reflection.getOrCreateKotlinClass(UsersSession.class), null, null);
        // The constructor order differs from the lookup order: options, users database, auth, then
        // session.
        return new SignInManager(options, usersDatabaseManager, auth, usersSession);
    }
}
