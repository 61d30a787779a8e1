/*
 * Koin definition body: each run resolves two dependencies from the scope and passes them to a new
 * UsersDatabaseManager, collection first and auth second, matching the constructor's parameter
 * order.
 */
package app.di;

import app.posts.UsersDatabaseManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

/** Builds UsersDatabaseManager on the "users" collection and the FirebaseAuth single. */
public final class UsersDatabaseManagerDefinition extends Lambda<UsersDatabaseManager> implements Function2<Scope, ParametersHolder, UsersDatabaseManager> {
    /**
     * Stateless; the one instance can run any number of times.
     */
    public static final UsersDatabaseManagerDefinition INSTANCE = new UsersDatabaseManagerDefinition();

    public UsersDatabaseManagerDefinition() {
        super(2);
    }

    @Override
    public final UsersDatabaseManager invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The users qualifier is matched by its string; without a CollectionReference registered
        // under exactly that name, get throws, and an unqualified lookup would not find it either.
        return new UsersDatabaseManager((CollectionReference) $this$single.get(Reflection.getOrCreateKotlinClass(CollectionReference.class), new StringQualifier("users"), null), (FirebaseAuth) $this$single.get(Reflection.getOrCreateKotlinClass(FirebaseAuth.class), null, null));
    }
}
