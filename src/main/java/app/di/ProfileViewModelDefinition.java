/*
 * Builds a FollowersViewModel from the users database manager, the media storage manager and the
 * user session resolved out of the Koin scope. The parameters argument is not read.
 */
package app.di;

import app.callbacks.UsersSession;
import app.home.MediaStorageManager;
import app.posts.UsersDatabaseManager;
import app.viewmodels.FollowersViewModel;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProfileViewModelDefinition extends Lambda<FollowersViewModel> implements Function2<Scope, ParametersHolder, FollowersViewModel> {

    public static final ProfileViewModelDefinition INSTANCE = new ProfileViewModelDefinition();

    public ProfileViewModelDefinition() {
        super(2);
    }

    @Override
    public final FollowersViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // All three are unqualified singletons in AppModuleInit, so each FollowersViewModel shares
        // them with the rest of the app. A type with no definition makes get throw.
        return new FollowersViewModel((UsersDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null), (MediaStorageManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, null), (UsersSession) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersSession.class), null, null));
    }
}
