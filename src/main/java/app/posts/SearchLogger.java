/*
 * Success step for the tag search. It logs the searched text and the number of matching documents,
 * for example Query = cat, size = 2, and returns Unit without passing the snapshot on.
 */
package app.posts;

import android.util.Log;

import com.google.firebase.firestore.QuerySnapshot;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SearchLogger extends Lambda implements Function1 {
    public final String query;

    public SearchLogger(String query) {
        super(1);
        this.query = query;
    }

    @Override
    public final Object invoke(Object o) {
        QuerySnapshot snapshot = (QuerySnapshot) o;
        Log.e("searchForTag", "Query = " + query + ", size = " + snapshot.size());
        return Unit.INSTANCE;
    }
}
