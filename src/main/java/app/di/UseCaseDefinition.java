/*
 * Builds an AccountManager from four dependencies resolved out of the Koin scope: the users
 * database manager, user session, posts database manager and media storage manager. It fetches
 * them into locals and then passes them in the constructor's own order.
 */
package app.di;

import app.callbacks.UsersSession;
import app.home.MediaStorageManager;
import app.posts.AccountManager;
import app.posts.PostsDatabaseManager;
import app.posts.UsersDatabaseManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class UseCaseDefinition extends Lambda<AccountManager> implements Function2<Scope, ParametersHolder, AccountManager> {
    public static final UseCaseDefinition INSTANCE = new UseCaseDefinition();

    public UseCaseDefinition() {
        super(2);
    }

    @Override
    public final AccountManager invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolution runs users manager, session, posts manager, media manager. A missing
        // definition for any of them stops creation with a Koin exception at that point.
        UsersDatabaseManager usersDatabaseManager = (UsersDatabaseManager) $this$single.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null);
        UsersSession usersSession = (UsersSession) $this$single.get(Reflection.getOrCreateKotlinClass(UsersSession.class), null, null);
        PostsDatabaseManager postsDatabaseManager = (PostsDatabaseManager) $this$single.get(Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null, null);
        MediaStorageManager mediaStorageManager = (MediaStorageManager) $this$single.get(Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, null);
        // The constructor order differs from the lookup order: session, media manager, posts
        // manager, then users manager. Changing either order needs the arguments matched by name.
        return new AccountManager(usersSession, mediaStorageManager, postsDatabaseManager, usersDatabaseManager);
    }
}
