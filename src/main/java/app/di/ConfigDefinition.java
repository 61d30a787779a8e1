/*
 * Supplies a MediaStorage instance to Koin, built with its no-argument constructor.
 */
package app.di;

import app.posts.MediaStorage;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ConfigDefinition extends Lambda<MediaStorage> implements Function2<Scope, ParametersHolder, MediaStorage> {
    public static final ConfigDefinition INSTANCE = new ConfigDefinition();

    public ConfigDefinition() {
        super(2);
    }

    @Override
    public final MediaStorage invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Nothing is resolved here, so this definition has no dependencies on other Koin entries.
        return new MediaStorage();
    }
}
