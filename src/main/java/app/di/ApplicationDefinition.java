/*
 * Builds an ApplicationResources object around the Android Application resolved from the Koin
 * scope. The parameters holder is null-checked and otherwise ignored.
 */
package app.di;

import android.app.Application;

import app.core.ApplicationResources;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ApplicationDefinition extends Lambda<ApplicationResources> implements Function2<Scope, ParametersHolder, ApplicationResources> {
    public static final ApplicationDefinition INSTANCE = new ApplicationDefinition();

    public ApplicationDefinition() {
        super(2);
    }

    @Override
    public final ApplicationResources invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Application is resolved by type alone, so the Koin setup must provide an Application
        // instance. Without one, resolution throws before ApplicationResources is constructed.
        return new ApplicationResources((Application) $this$single.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }
}
