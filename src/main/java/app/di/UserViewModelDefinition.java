/*
 * Builds an AccountEditViewModel from the users database manager and the media storage manager
 * resolved out of the Koin scope. The parameters argument is checked for null but not read.
 */
package app.di;

import app.home.MediaStorageManager;
import app.posts.UsersDatabaseManager;
import app.viewmodels.AccountEditViewModel;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class UserViewModelDefinition extends Lambda<AccountEditViewModel> implements Function2<Scope, ParametersHolder, AccountEditViewModel> {

    public static final UserViewModelDefinition INSTANCE = new UserViewModelDefinition();

    public UserViewModelDefinition() {
        super(2);
    }

    @Override
    public final AccountEditViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both are singletons in AppModuleInit, so this view model shares its managers with
        // FeedViewModel and SearchViewModel.
        return new AccountEditViewModel((UsersDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null), (MediaStorageManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, null));
    }
}
