/*
 * Builds a RemoteConfigHolder with no constructor arguments. The scope and parameters are checked
 * for null but not used.
 */
package app.di;

import app.home.RemoteConfigHolder;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocalCacheDefinition extends Lambda<RemoteConfigHolder> implements Function2<Scope, ParametersHolder, RemoteConfigHolder> {

    public static final LocalCacheDefinition INSTANCE = new LocalCacheDefinition();

    public LocalCacheDefinition() {
        super(2);
    }

    @Override
    public final RemoteConfigHolder invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Registered as a singleton, so this constructor runs once and every lookup shares the
        // result.
        return new RemoteConfigHolder();
    }
}
