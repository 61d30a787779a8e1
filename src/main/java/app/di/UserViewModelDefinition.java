package app.di;

import app.home.MediaStorageManager;
import app.posts.UsersDatabaseManager;
import app.viewmodels.AccountEditViewModel;
import pf.ParametersHolder;
import sf.Scope;
import vd.Function2;
import wd.Intrinsics;
import wd.Lambda;
import wd.Reflection;

public final class UserViewModelDefinition extends Lambda implements Function2<Scope, ParametersHolder, AccountEditViewModel> {

    public static final UserViewModelDefinition INSTANCE = new UserViewModelDefinition();

    public UserViewModelDefinition() {
        super(2);
    }

    /**
     * Each call builds a new AccountEditViewModel from the shared UsersDatabaseManager and
     * MediaStorageManager singles. The parameters holder is only null-checked.
     */
    @Override
    public final AccountEditViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AccountEditViewModel((UsersDatabaseManager) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null), (MediaStorageManager) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null));
    }
}
