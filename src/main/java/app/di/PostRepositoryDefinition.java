/*
 * Builds the PostsDatabaseManager from three Firestore collection references that share one class
 * and differ only by string qualifier. Each lookup passes a new StringQualifier whose text must
 * equal the one used when AppModuleInit declared that collection.
 */
package app.di;

import app.posts.PostsDatabaseManager;
import com.google.firebase.firestore.CollectionReference;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PostRepositoryDefinition extends Lambda<PostsDatabaseManager> implements Function2<Scope, ParametersHolder, PostsDatabaseManager> {

    public static final PostRepositoryDefinition INSTANCE = new PostRepositoryDefinition();

    public PostRepositoryDefinition() {
        super(2);
    }

    @Override
    public final PostsDatabaseManager invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        String str = "posts";
        // StringQualifier compares by its text, so this fresh instance finds the singleton
        // declared with the same string. A misspelt value would find no definition, and get would
        // throw.
        StringQualifier it2 = new StringQualifier(str);
        CollectionReference firestoreCollection = (CollectionReference) $this$single.get(Reflection.getOrCreateKotlinClass(CollectionReference.class), it2, null);
        String str2 = "quarantine";
        StringQualifier it3 = new StringQualifier(str2);
        CollectionReference firestoreCollection2 = (CollectionReference) $this$single.get(Reflection.getOrCreateKotlinClass(CollectionReference.class), it3, null);
        String str3 = "ads";
        StringQualifier it4 = new StringQualifier(str3);
        // The arguments go in as posts, quarantine, ads. Swapping two of them would still compile,
        // since all three have the same type.
        return new PostsDatabaseManager(firestoreCollection, firestoreCollection2, (CollectionReference) $this$single.get(Reflection.getOrCreateKotlinClass(CollectionReference.class), it4, null));
    }
}
