/*
 * Builds the AuthHolder around the FirebaseAuth resolved from the Koin scope. AppModuleInit
 * registers it as a singleton, and OptionMenuManager is built on top of it.
 */
package app.di;

import com.google.firebase.auth.FirebaseAuth;
import app.posts.AuthHolder;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AuthRepositoryDefinition extends Lambda<AuthHolder> implements Function2<Scope, ParametersHolder, AuthHolder> {

    public static final AuthRepositoryDefinition INSTANCE = new AuthRepositoryDefinition();

    public AuthRepositoryDefinition() {
        super(2);
    }

    @Override
    public final AuthHolder invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // FirebaseAuth is requested without a qualifier, matching its unqualified singleton
        // definition.
        return new AuthHolder((FirebaseAuth) $this$single.get(Reflection.getOrCreateKotlinClass(FirebaseAuth.class), null, null));
    }
}
