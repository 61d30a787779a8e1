/*
 * Creates a StartViewModel by resolving six collaborators from the Koin scope: auth, remote
 * config, media storage, posts database, media storage holder and user session. It then passes
 * them to the constructor in that order. The parameters holder is checked for null and not used.
 */
package app.di;

import app.callbacks.UsersSession;
import app.home.MediaStorageManager;
import app.home.RemoteConfigHolder;
import app.posts.AuthHolder;
import app.posts.MediaStorage;
import app.posts.PostsDatabaseManager;
import app.viewmodels.StartViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FeedListViewModelDefinition extends Lambda<StartViewModel> implements Function2<Scope, ParametersHolder, StartViewModel> {
    public static final FeedListViewModelDefinition INSTANCE = new FeedListViewModelDefinition();

    public FeedListViewModelDefinition() {
        super(2);
    }

    @Override
    public final StartViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each argument is a separate scope lookup with no qualifier or parameters, resolved left
        // to right. If any one of the six types lacks a definition, Koin throws and no
        // StartViewModel is built. Adding a constructor parameter requires adding its lookup here
        // in the matching position.
        return new StartViewModel((AuthHolder) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AuthHolder.class), null, null), (RemoteConfigHolder) $this$viewModel.get(Reflection.getOrCreateKotlinClass(RemoteConfigHolder.class), null, null), (MediaStorageManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, null), (PostsDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null, null), (MediaStorage) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaStorage.class), null, null), (UsersSession) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersSession.class), null, null));
    }
}
