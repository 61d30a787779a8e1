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

/**
 * Builds a StartViewModel with the widest dependency set here: AuthHolder, RemoteConfigHolder,
 * MediaStorageManager, PostsDatabaseManager, MediaStorage and UsersSession.
 */
public final class FeedListViewModelDefinition extends Lambda implements Function2<Scope, ParametersHolder, StartViewModel> {
    public static final FeedListViewModelDefinition INSTANCE = new FeedListViewModelDefinition();

    public FeedListViewModelDefinition() {
        super(2);
    }

    @Override
    public final StartViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // MediaStorage and MediaStorageManager are separate types, both obtained here. Argument
        // order must match the StartViewModel constructor.
        return new StartViewModel((AuthHolder) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(AuthHolder.class), null), (RemoteConfigHolder) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(RemoteConfigHolder.class), null), (MediaStorageManager) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null), (PostsDatabaseManager) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null), (MediaStorage) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(MediaStorage.class), null), (UsersSession) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(UsersSession.class), null));
    }
}
