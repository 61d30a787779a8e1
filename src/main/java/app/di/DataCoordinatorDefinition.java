/*
 * Builds the PostRepository from four collaborators resolved out of the Koin scope. All four are
 * singletons declared in AppModuleInit, so the repository shares its storage, database and
 * cloud-function clients with every other consumer.
 */
package app.di;

import app.callbacks.PostRepository;
import app.home.MediaStorageManager;
import app.posts.CloudFunctionsClient;
import app.posts.PostsDatabaseManager;
import app.posts.UsersDatabaseManager;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DataCoordinatorDefinition extends Lambda<PostRepository> implements Function2<Scope, ParametersHolder, PostRepository> {

    public static final DataCoordinatorDefinition INSTANCE = new DataCoordinatorDefinition();

    public DataCoordinatorDefinition() {
        super(2);
    }

    @Override
    public final PostRepository invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Lookups run left to right. If any type has no definition, get throws and no
        // PostRepository is created. The arguments go in as media storage, posts database, users
        // database, then the cloud-function client.
        return new PostRepository((MediaStorageManager) $this$single.get(Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, null), (PostsDatabaseManager) $this$single.get(Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null, null), (UsersDatabaseManager) $this$single.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null), (CloudFunctionsClient) $this$single.get(Reflection.getOrCreateKotlinClass(CloudFunctionsClient.class), null, null));
    }
}
