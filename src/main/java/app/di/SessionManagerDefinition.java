/*
 * Builds the OptionMenuManager singleton around the AuthHolder resolved from the Koin scope, which
 * itself wraps the FirebaseAuth singleton.
 */
package app.di;

import app.posts.AuthHolder;
import app.posts.OptionMenuManager;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SessionManagerDefinition extends Lambda<OptionMenuManager> implements Function2<Scope, ParametersHolder, OptionMenuManager> {

    public static final SessionManagerDefinition INSTANCE = new SessionManagerDefinition();

    public SessionManagerDefinition() {
        super(2);
    }

    @Override
    public final OptionMenuManager invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolving AuthHolder here may create it, and FirebaseAuth with it, on the first request
        // for OptionMenuManager.
        return new OptionMenuManager((AuthHolder) $this$single.get(Reflection.getOrCreateKotlinClass(AuthHolder.class), null, null));
    }
}
