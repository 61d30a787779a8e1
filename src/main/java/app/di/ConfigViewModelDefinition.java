/*
 * Builds a SavingViewModel from the MediaStorage resolved out of the Koin scope. The parameters
 * argument is checked for null and otherwise ignored.
 */
package app.di;

import app.posts.MediaStorage;
import app.viewmodels.SavingViewModel;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ConfigViewModelDefinition extends Lambda<SavingViewModel> implements Function2<Scope, ParametersHolder, SavingViewModel> {

    public static final ConfigViewModelDefinition INSTANCE = new ConfigViewModelDefinition();

    public ConfigViewModelDefinition() {
        super(2);
    }

    @Override
    public final SavingViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // MediaStorage is a singleton, so this view model shares its instance with the
        // ImageSavingViewModel built by SettingsViewModelDefinition.
        return new SavingViewModel((MediaStorage) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaStorage.class), null, null));
    }
}
