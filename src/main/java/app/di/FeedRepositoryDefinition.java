/*
 * Builds a PermissionDeniedDialog with no dependencies; the scope and parameters are only
 * null-checked. AppModuleInit registers it as a singleton, so the one instance built here is
 * reused by every later lookup.
 */
package app.di;

import app.posts.PermissionDeniedDialog;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedRepositoryDefinition extends Lambda<PermissionDeniedDialog> implements Function2<Scope, ParametersHolder, PermissionDeniedDialog> {

    public static final FeedRepositoryDefinition INSTANCE = new FeedRepositoryDefinition();

    public FeedRepositoryDefinition() {
        super(2);
    }

    @Override
    public final PermissionDeniedDialog invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new PermissionDeniedDialog();
    }
}
