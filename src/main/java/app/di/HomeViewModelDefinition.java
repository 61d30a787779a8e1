/*
 * Builds a FeedViewModel from six collaborators resolved out of the Koin scope: the posts and
 * users database managers, the users database holder, media storage, application resources and the
 * user session.
 */
package app.di;

import app.callbacks.UsersSession;
import app.core.ApplicationResources;
import app.home.MediaStorageManager;
import app.posts.PostsDatabaseManager;
import app.posts.UsersDatabaseHolder;
import app.posts.UsersDatabaseManager;
import app.viewmodels.FeedViewModel;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class HomeViewModelDefinition extends Lambda<FeedViewModel> implements Function2<Scope, ParametersHolder, FeedViewModel> {

    public static final HomeViewModelDefinition INSTANCE = new HomeViewModelDefinition();

    public HomeViewModelDefinition() {
        super(2);
    }

    @Override
    public final FeedViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Every lookup is unqualified, and all six types are singletons in AppModuleInit, so each
        // FeedViewModel created here receives the same instances as the other view models. A
        // missing definition makes get throw before the constructor runs.
        return new FeedViewModel((PostsDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null, null), (UsersDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null), (UsersDatabaseHolder) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseHolder.class), null, null), (MediaStorageManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, null), (ApplicationResources) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ApplicationResources.class), null, null), (UsersSession) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersSession.class), null, null));
    }
}
