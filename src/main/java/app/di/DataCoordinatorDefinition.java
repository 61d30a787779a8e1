package app.di;

import app.callbacks.PostRepository;
import app.home.MediaStorageManager;
import app.posts.CloudFunctionsClient;
import app.posts.PostsDatabaseManager;
import app.posts.UsersDatabaseManager;
import pf.ParametersHolder;
import sf.Scope;
import vd.Function2;
import wd.Intrinsics;
import wd.Lambda;
import wd.Reflection;

public final class DataCoordinatorDefinition extends Lambda implements Function2<Scope, ParametersHolder, PostRepository> {

    public static final DataCoordinatorDefinition INSTANCE = new DataCoordinatorDefinition();

    public DataCoordinatorDefinition() {
        super(2);
    }

    /**
     * The PostRepository single is built from four other singles the first time it is requested.
     * MediaStorageManager needs a resolvable Context, and PostsDatabaseManager needs the three
     * qualified collections.
     */
    @Override
    public final PostRepository invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new PostRepository((MediaStorageManager) $this$single.get(null, Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null), (PostsDatabaseManager) $this$single.get(null, Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null), (UsersDatabaseManager) $this$single.get(null, Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null), (CloudFunctionsClient) $this$single.get(null, Reflection.getOrCreateKotlinClass(CloudFunctionsClient.class), null));
    }
}
