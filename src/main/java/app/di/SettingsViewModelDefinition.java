package app.di;

import app.posts.MediaStorage;
import app.viewmodels.ImageSavingViewModel;
import pf.ParametersHolder;
import sf.Scope;
import vd.Function2;
import wd.Intrinsics;
import wd.Lambda;
import wd.Reflection;

public final class SettingsViewModelDefinition extends Lambda implements Function2<Scope, ParametersHolder, ImageSavingViewModel> {

    public static final SettingsViewModelDefinition INSTANCE = new SettingsViewModelDefinition();

    public SettingsViewModelDefinition() {
        super(2);
    }

    /**
     * Shares the MediaStorage single with SavingViewModel, yet each call builds a new
     * ImageSavingViewModel. The parameters holder is only null-checked.
     */
    @Override
    public final ImageSavingViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ImageSavingViewModel((MediaStorage) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(MediaStorage.class), null));
    }
}
