package app.posts;

import com.google.firebase.firestore.DocumentReference;

import java.util.ArrayList;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Marks every document of the query result as read.
 */
public final class MarkReadHandler extends Lambda implements Function1 {
    public static final MarkReadHandler INSTANCE = new MarkReadHandler();

    /** The shared handler as the success listener of the notifications query. */
    public static final com.google.android.gms.tasks.OnSuccessListener<QuerySnapshot> instance = INSTANCE::invoke;

    public MarkReadHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        for (DocumentSnapshot document : (ArrayList<DocumentSnapshot>) ((QuerySnapshot) o).getDocuments()) {
            // One write is started per document and none is awaited, so one failure leaves the
            // others applied. An empty result writes nothing.
            document.getReference().update("isRead", Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
