/*
 * Creates a SettingsViewModel for Koin, handing it the MediaStorageManager resolved from the
 * scope. The creation parameters are not read.
 */
package app.di;

import app.home.MediaStorageManager;
import app.viewmodels.SettingsViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SettingsViewModelDefinition2 extends Lambda implements Function2<Scope, ParametersHolder, SettingsViewModel> {
    public static final SettingsViewModelDefinition2 INSTANCE = new SettingsViewModelDefinition2();

    public SettingsViewModelDefinition2() {
        super(2);
    }

    @Override
    public final SettingsViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // MediaStorageManager is the only dependency. Its lookup has no qualifier or parameters,
        // so whatever single definition Koin holds for that type is used.
        return new SettingsViewModel((MediaStorageManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, null));
    }
}
