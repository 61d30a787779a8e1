/*
 * Builds an ImageSavingViewModel from the MediaStorage resolved out of the Koin scope. The
 * parameters argument is only null-checked.
 */
package app.di;

import app.posts.MediaStorage;
import app.viewmodels.ImageSavingViewModel;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SettingsViewModelDefinition extends Lambda<ImageSavingViewModel> implements Function2<Scope, ParametersHolder, ImageSavingViewModel> {

    public static final SettingsViewModelDefinition INSTANCE = new SettingsViewModelDefinition();

    public SettingsViewModelDefinition() {
        super(2);
    }

    @Override
    public final ImageSavingViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // MediaStorage is a singleton, so this view model works on the same instance as the
        // SavingViewModel built by ConfigViewModelDefinition.
        return new ImageSavingViewModel((MediaStorage) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaStorage.class), null, null));
    }
}
