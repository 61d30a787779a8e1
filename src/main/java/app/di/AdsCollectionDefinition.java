/*
 * Koin definition body that returns the Firestore reference for the ads collection each time it
 * runs, resolving the FirebaseFirestore instance from the current scope.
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
 * Supplies the "ads" collection, registered under the "ads" qualifier. It lives beside the
 * users' metadata under the release root document.
 */
public final class AdsCollectionDefinition extends Lambda<CollectionReference> implements Function2<Scope, ParametersHolder, CollectionReference> {
    /**
     * Holds no state, so one instance serves every use.
     */
    public static final AdsCollectionDefinition INSTANCE = new AdsCollectionDefinition();

    public AdsCollectionDefinition() {
        // Declares arity 2: the scope and the parameters.
        super(2);
    }

    @Override
    public final CollectionReference invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        FirebaseFirestore firestore = (FirebaseFirestore) $this$single.get(Reflection.getOrCreateKotlinClass(FirebaseFirestore.class), null, null);
        // Three segments name a subcollection: collection whabe, document rootReleaseDocument,
        // then ads.
        return firestore.collection("whabe/rootReleaseDocument/ads");
    }
}
