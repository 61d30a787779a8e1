package app.di;

import app.callbacks.UsersSession;
import app.home.MediaStorageManager;
import app.posts.PostsDatabaseManager;
import app.posts.UsersDatabaseManager;
import app.viewmodels.AccountViewModel;
import pf.ParametersHolder;
import sf.Scope;
import vd.Function2;
import wd.Intrinsics;
import wd.Lambda;
import wd.Reflection;

public final class ProfileFeedViewModelDefinition extends Lambda implements Function2<Scope, ParametersHolder, AccountViewModel> {

    public static final ProfileFeedViewModelDefinition INSTANCE = new ProfileFeedViewModelDefinition();

    public ProfileFeedViewModelDefinition() {
        super(2);
    }

    /**
     * Each call builds a new AccountViewModel from four shared singles.
     */
    @Override
    public final AccountViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        UsersDatabaseManager usersDatabaseManager = (UsersDatabaseManager) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null);
        MediaStorageManager mediaStorageManager = (MediaStorageManager) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null);
        PostsDatabaseManager postsDatabaseManager = (PostsDatabaseManager) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null);
        UsersSession usersSession = (UsersSession) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(UsersSession.class), null);
        // The lookups run in a different order from the constructor, which takes session, media
        // storage, posts, then users manager. The lookups can be reordered freely, but this
        // argument order must stay.
        return new AccountViewModel(usersSession, mediaStorageManager, postsDatabaseManager, usersDatabaseManager);
    }
}
