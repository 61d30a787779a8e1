/*
 * Builds an AccountSettingsViewModel by pulling six collaborators out of the Koin scope handed to
 * invoke and passing them straight to its constructor. One stateless INSTANCE serves as the
 * function object. The ParametersHolder is null-checked but never read, so callers need not supply
 * parameters.
 */
package app.di;

import app.posts.AccountManager;
import app.posts.PermissionDeniedDialog;
import app.posts.SignInManager;
import app.posts.OptionMenuManager;
import app.posts.UsersDatabaseHolder;
import app.posts.UsersDatabaseManager;
import app.viewmodels.AccountSettingsViewModel;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AdsViewModelDefinition extends Lambda<AccountSettingsViewModel> implements Function2<Scope, ParametersHolder, AccountSettingsViewModel> {

    public static final AdsViewModelDefinition INSTANCE = new AdsViewModelDefinition();

    public AdsViewModelDefinition() {
        super(2);
    }

    @Override
    public final AccountSettingsViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each lookup is by class with no qualifier, and AppModuleInit registers all six types as
        // unqualified singletons, so every view model built here shares the same instances. A type
        // with no matching definition makes get throw rather than return null.
        return new AccountSettingsViewModel((PermissionDeniedDialog) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PermissionDeniedDialog.class), null, null), (UsersDatabaseHolder) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseHolder.class), null, null), (OptionMenuManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OptionMenuManager.class), null, null), (SignInManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SignInManager.class), null, null), (UsersDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null), (AccountManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null));
    }
}
