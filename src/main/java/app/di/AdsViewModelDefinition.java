package app.di;

import app.posts.AccountManager;
import app.posts.PermissionDeniedDialog;
import app.posts.SignInManager;
import app.posts.OptionMenuManager;
import app.posts.UsersDatabaseHolder;
import app.posts.UsersDatabaseManager;
import app.viewmodels.AccountSettingsViewModel;
import pf.ParametersHolder;
import sf.Scope;
import vd.Function2;
import wd.Intrinsics;
import wd.Lambda;
import wd.Reflection;

public final class AdsViewModelDefinition extends Lambda implements Function2<Scope, ParametersHolder, AccountSettingsViewModel> {

    public static final AdsViewModelDefinition INSTANCE = new AdsViewModelDefinition();

    public AdsViewModelDefinition() {
        super(2);
    }

    /**
     * Pulls six singles in the constructor's argument order. Resolving SignInManager may also
     * create GoogleSignInOptions, FirebaseAuth and UsersSession on first use. Each call builds a
     * new AccountSettingsViewModel while its dependencies stay shared.
     */
    @Override
    public final AccountSettingsViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AccountSettingsViewModel((PermissionDeniedDialog) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(PermissionDeniedDialog.class), null), (UsersDatabaseHolder) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(UsersDatabaseHolder.class), null), (OptionMenuManager) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(OptionMenuManager.class), null), (SignInManager) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(SignInManager.class), null), (UsersDatabaseManager) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null), (AccountManager) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(AccountManager.class), null));
    }
}
