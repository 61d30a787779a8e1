/*
 * Kotlin one-argument callback for a Firestore query result. When the query returned any
 * documents, the first document's id is stored as the registered user id on the ApplicationInfo
 * singleton and onSuccess runs; when it returned none, onNotFound runs instead. Exactly one of the
 * two callbacks runs per invocation, and Unit is returned.
 */
package app.posts;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.quavotor.whabe.model.ApplicationInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CheckDocumentAction extends Lambda implements Function1 {
    public final Function0<Unit> onSuccess;
    public final Function0<Unit> onNotFound;

    public CheckDocumentAction(Function0<Unit> function0, Function0<Unit> function02) {
        super(1);
        this.onSuccess = function0;
        this.onNotFound = function02;
    }

    @Override
    public final Object invoke(Object obj) {
        QuerySnapshot querySnapshot = (QuerySnapshot) obj;
        Function0<Unit> function0;
        if(!querySnapshot.getDocuments().isEmpty()) {
            ApplicationInfo applicationInfo = ApplicationInfo.INSTANCE;
            // Only the first document is used; any further matches are ignored.
            String id = ((DocumentSnapshot) querySnapshot.getDocuments().get(0)).getId();
            Intrinsics.checkNotNullExpressionValue(id, "it.documents[0].id");
            applicationInfo.getClass();
            applicationInfo.setRegisteredUserId(id);
            function0 = this.onSuccess;
        } else {
            function0 = this.onNotFound;
        }
        function0.invoke();
        return Unit.INSTANCE;
    }
}
