/*
 * Supplies the FirebaseFirestore instance to Koin by delegating to the Firebase SDK's static
 * accessor rather than constructing one.
 */
package app.di;

import com.google.firebase.firestore.FirebaseFirestore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FirestoreDefinition extends Lambda<FirebaseFirestore> implements Function2<Scope, ParametersHolder, FirebaseFirestore> {
    public static final FirestoreDefinition INSTANCE = new FirestoreDefinition();

    public FirestoreDefinition() {
        super(2);
    }

    @Override
    public final FirebaseFirestore invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Module module = AppModule.appModule;
        // getInstance returns the instance for the default FirebaseApp, so the default app must
        // already be initialized when Koin first resolves this type.
        return FirebaseFirestore.getInstance();
    }
}
