/*
 * Supplies FirebaseAuth to Koin by returning the SDK's shared instance rather than building a new
 * object.
 */
package app.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuth;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MessagingDefinition extends Lambda<FirebaseAuth> implements Function2<Scope, ParametersHolder, FirebaseAuth> {
    public static final MessagingDefinition INSTANCE = new MessagingDefinition();

    public MessagingDefinition() {
        super(2);
    }

    @Override
    public final FirebaseAuth invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Module module = AppModule.appModule;
        // FirebaseAuth.getInstance works against the default FirebaseApp, so Firebase must be
        // initialized before Koin first resolves FirebaseAuth.
        return FirebaseAuth.getInstance();
    }
}
