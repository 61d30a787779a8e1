/*
 * Builds a SearchViewModel from four singletons resolved out of the Koin scope, holding each one
 * in a local before the constructor call.
 */
package app.di;

import app.callbacks.UsersSession;
import app.home.MediaStorageManager;
import app.posts.PostsDatabaseManager;
import app.posts.UsersDatabaseManager;
import app.viewmodels.SearchViewModel;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProfileFeedViewModelDefinition extends Lambda<SearchViewModel> implements Function2<Scope, ParametersHolder, SearchViewModel> {

    public static final ProfileFeedViewModelDefinition INSTANCE = new ProfileFeedViewModelDefinition();

    public ProfileFeedViewModelDefinition() {
        super(2);
    }

    @Override
    public final SearchViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Lookups run users database, media storage, posts database, then session. If one type has
        // no definition, get throws and the later lookups do not run.
        UsersDatabaseManager usersDatabaseManager = (UsersDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null);
        MediaStorageManager mediaStorageManager = (MediaStorageManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, null);
        PostsDatabaseManager postsDatabaseManager = (PostsDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null, null);
        UsersSession usersSession = (UsersSession) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersSession.class), null, null);
        // The constructor receives them in a different order from the lookups: session, media
        // storage, posts database, users database.
        return new SearchViewModel(usersSession, mediaStorageManager, postsDatabaseManager, usersDatabaseManager);
    }
}
