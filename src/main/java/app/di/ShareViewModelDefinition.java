/*
 * Creates a FeedViewModel2 by resolving four dependencies from the Koin scope into locals and
 * passing them to its constructor: media storage, users database, session and a grid-of-posts
 * manager. The parameters holder is checked for null only.
 */
package app.di;

import app.callbacks.UsersSession;
import app.home.MediaStorageManager;
import app.posts.GridOfPostsManager;
import app.posts.UsersDatabaseManager;
import app.viewmodels.FeedViewModel2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ShareViewModelDefinition extends Lambda<FeedViewModel2> implements Function2<Scope, ParametersHolder, FeedViewModel2> {
    public static final ShareViewModelDefinition INSTANCE = new ShareViewModelDefinition();

    public ShareViewModelDefinition() {
        super(2);
    }

    @Override
    public final FeedViewModel2 invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The locals are resolved in one order and passed in another. The constructor expects the
        // users manager first, then the media manager, the session and the grid manager. Swapping
        // same-position arguments here would not compile only where the types differ, so keep the
        // mapping by name.
        MediaStorageManager mediaStorageManager = (MediaStorageManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, null);
        UsersDatabaseManager usersDatabaseManager = (UsersDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null);
        UsersSession usersSession = (UsersSession) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersSession.class), null, null);
        // GridOfPostsManager is itself resolved from the scope, so its own dependencies must be
        // satisfiable too, or this lookup throws.
        GridOfPostsManager gridOfPostsManager = (GridOfPostsManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(GridOfPostsManager.class), null, null);
        return new FeedViewModel2(usersDatabaseManager, mediaStorageManager, usersSession, gridOfPostsManager);
    }
}
