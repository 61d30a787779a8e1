/*
 * Builds the MediaStorageManager from the ImageScaler resolved out of the Koin scope.
 * AppModuleInit keeps both of them as singletons.
 */
package app.di;

import app.core.ImageScaler;
import app.home.MediaStorageManager;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ApiServiceDefinition extends Lambda<MediaStorageManager> implements Function2<Scope, ParametersHolder, MediaStorageManager> {

    public static final ApiServiceDefinition INSTANCE = new ApiServiceDefinition();

    public ApiServiceDefinition() {
        super(2);
    }

    @Override
    public final MediaStorageManager invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // ImageScaler comes from DataSourceDefinition, which needs an Android Context registered
        // with Koin, so this lookup fails when no Context was provided.
        return new MediaStorageManager((ImageScaler) $this$single.get(Reflection.getOrCreateKotlinClass(ImageScaler.class), null, null));
    }
}
