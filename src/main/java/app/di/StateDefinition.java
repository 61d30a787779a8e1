/*
 * Supplies a CloudFunctionsClient to Koin, built with its no-argument constructor.
 */
package app.di;

import app.posts.CloudFunctionsClient;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class StateDefinition extends Lambda<CloudFunctionsClient> implements Function2<Scope, ParametersHolder, CloudFunctionsClient> {
    public static final StateDefinition INSTANCE = new StateDefinition();

    public StateDefinition() {
        super(2);
    }

    @Override
    public final CloudFunctionsClient invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // No scope lookups happen here, so this definition never fails because of other missing
        // Koin entries.
        return new CloudFunctionsClient();
    }
}
