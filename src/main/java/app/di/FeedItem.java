/*
 * Koin definition function that resolves the FirebaseFirestore instance from the scope and returns
 * a reference to a users subcollection nested under a fixed root document; the parameters are
 * null-checked but otherwise unused.
 */
package app.di;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Supplies the "users" collection, registered under the "users" qualifier. It lives beside the
 * users' metadata under the release root document.
 */
public final class FeedItem extends Lambda<CollectionReference> implements Function2<Scope, ParametersHolder, CollectionReference> {
    /**
     * Shared instance, since the lambda holds no state.
     */
    public static final FeedItem INSTANCE = new FeedItem();

    public FeedItem() {
        // Arity 2 matches the Scope and ParametersHolder arguments of invoke.
        super(2);
    }

    @Override
    public final CollectionReference invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Looked up with no qualifier or parameters, so a FirebaseFirestore definition must
        // already be registered or resolution fails.
        FirebaseFirestore firestore = (FirebaseFirestore) $this$single.get(Reflection.getOrCreateKotlinClass(FirebaseFirestore.class), null, null);
        // Three segments, collection/document/collection, as Firestore requires an odd segment
        // count for a collection path.
        return firestore.collection("whabe/rootReleaseDocument/users");
    }
}
