package app.di;

import app.posts.MediaStorage;
import app.viewmodels.SavingViewModel;
import pf.ParametersHolder;
import sf.Scope;
import vd.Function2;
import wd.Intrinsics;
import wd.Lambda;
import wd.Reflection;

public final class ConfigViewModelDefinition extends Lambda implements Function2<Scope, ParametersHolder, SavingViewModel> {

    public static final ConfigViewModelDefinition INSTANCE = new ConfigViewModelDefinition();

    public ConfigViewModelDefinition() {
        super(2);
    }

    /**
     * Takes the same MediaStorage single as ImageSavingViewModel, so both view models share one
     * storage instance, while each call makes a new SavingViewModel.
     */
    @Override
    public final SavingViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new SavingViewModel((MediaStorage) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(MediaStorage.class), null));
    }
}
