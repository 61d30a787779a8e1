package app.di;

import app.posts.PostsDatabaseManager;
import i9.FirestoreCollection;
import qf.StringQualifier;
import pf.ParametersHolder;
import sf.Scope;
import vd.Function2;
import wd.Intrinsics;
import wd.Lambda;
import wd.Reflection;

public final class PostRepositoryDefinition extends Lambda implements Function2<Scope, ParametersHolder, PostsDatabaseManager> {

    public static final PostRepositoryDefinition INSTANCE = new PostRepositoryDefinition();

    public PostRepositoryDefinition() {
        super(2);
    }

    @Override
    public final PostsDatabaseManager invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // These qualifier strings must equal the ones used to declare the collections in
        // AppModuleInit. A different string selects no definition, and the lookup fails.
        String str = "posts";
        StringQualifier it2 = new StringQualifier(str);
        FirestoreCollection firestoreCollection = (FirestoreCollection) $this$single.get(null, Reflection.getOrCreateKotlinClass(FirestoreCollection.class), it2);
        String str2 = "quarantine";
        StringQualifier it3 = new StringQualifier(str2);
        FirestoreCollection firestoreCollection2 = (FirestoreCollection) $this$single.get(null, Reflection.getOrCreateKotlinClass(FirestoreCollection.class), it3);
        String str3 = "ads";
        StringQualifier it4 = new StringQualifier(str3);
        // Argument order is posts, quarantine, ads. All three share one type, so swapping them
        // compiles but hands the wrong collection to each role.
        return new PostsDatabaseManager(firestoreCollection, firestoreCollection2, (FirestoreCollection) $this$single.get(null, Reflection.getOrCreateKotlinClass(FirestoreCollection.class), it4));
    }
}
