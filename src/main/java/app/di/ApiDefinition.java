/*
 * Builds a UsersDatabaseHolder by resolving a UsersDatabaseManager from the Koin scope it is
 * invoked with and wrapping it. The class is a two-argument function object, and its shared
 * INSTANCE is the value handed to Koin.
 */
package app.di;

import app.posts.UsersDatabaseHolder;
import app.posts.UsersDatabaseManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ApiDefinition extends Lambda<UsersDatabaseHolder> implements Function2<Scope, ParametersHolder, UsersDatabaseHolder> {
    public static final ApiDefinition INSTANCE = new ApiDefinition();

    public ApiDefinition() {
        super(2);
    }

    @Override
    public final UsersDatabaseHolder invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The manager is looked up with no qualifier and no parameters. A UsersDatabaseManager
        // definition must therefore be reachable from this scope, or Koin throws instead of
        // returning.
        return new UsersDatabaseHolder((UsersDatabaseManager) $this$single.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null));
    }
}
