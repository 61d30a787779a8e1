/*
 * Builds a GridOfPostsManager from three dependencies resolved out of the Koin scope: the posts
 * database manager, the media storage manager and the user session. The parameters holder is
 * null-checked and unused.
 */
package app.di;

import app.callbacks.UsersSession;
import app.home.MediaStorageManager;
import app.posts.GridOfPostsManager;
import app.posts.PostsDatabaseManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ServiceDefinition extends Lambda<GridOfPostsManager> implements Function2<Scope, ParametersHolder, GridOfPostsManager> {
    public static final ServiceDefinition INSTANCE = new ServiceDefinition();

    public ServiceDefinition() {
        super(2);
    }

    @Override
    public final GridOfPostsManager invoke(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookups run left to right in constructor order: PostsDatabaseManager,
        // MediaStorageManager, UsersSession. If any one is missing, Koin throws and no
        // GridOfPostsManager is returned, so every definition that asks for one depends on all
        // three.
        return new GridOfPostsManager((PostsDatabaseManager) $this$factory.get(Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null, null), (MediaStorageManager) $this$factory.get(Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, null), (UsersSession) $this$factory.get(Reflection.getOrCreateKotlinClass(UsersSession.class), null, null));
    }
}
