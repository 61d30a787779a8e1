package app.posts;

import com.google.firebase.firestore.DocumentReference;

import java.util.ArrayList;

import i9.DocumentSnapshot;
import i9.QuerySnapshot;
import kd.Unit;
import vd.Function1;
import wd.Lambda;

/**
 * Marks every document of the query result as read.
 */
public final class MarkReadHandler extends Lambda implements Function1 {
    public static final MarkReadHandler INSTANCE = new MarkReadHandler();

    public MarkReadHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        for (DocumentSnapshot document : (ArrayList<DocumentSnapshot>) ((QuerySnapshot) o).getDocuments()) {
            // One write is started per document and none is awaited, so one failure leaves the
            // others applied. An empty result writes nothing.
            new DocumentReference(document.b, document.a).g(Boolean.TRUE, "isRead");
        }
        return Unit.INSTANCE;
    }
}
