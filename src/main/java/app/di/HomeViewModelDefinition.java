package app.di;

import app.callbacks.UsersSession;
import app.core.ApplicationResources;
import app.home.MediaStorageManager;
import app.posts.PostsDatabaseManager;
import app.posts.UsersDatabaseHolder;
import app.posts.UsersDatabaseManager;
import app.viewmodels.FeedViewModel;
import pf.ParametersHolder;
import sf.Scope;
import vd.Function2;
import wd.Intrinsics;
import wd.Lambda;
import wd.Reflection;

public final class HomeViewModelDefinition extends Lambda implements Function2<Scope, ParametersHolder, FeedViewModel> {

    public static final HomeViewModelDefinition INSTANCE = new HomeViewModelDefinition();

    public HomeViewModelDefinition() {
        super(2);
    }

    /**
     * Each call builds a new FeedViewModel from six shared singles in the constructor's argument
     * order. MediaStorageManager needs a resolvable Context, and PostsDatabaseManager needs the
     * "posts", "quarantine" and "ads" collections to be declared.
     */
    @Override
    public final FeedViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new FeedViewModel((PostsDatabaseManager) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null), (UsersDatabaseManager) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null), (UsersDatabaseHolder) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(UsersDatabaseHolder.class), null), (MediaStorageManager) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null), (ApplicationResources) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(ApplicationResources.class), null), (UsersSession) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(UsersSession.class), null));
    }
}
