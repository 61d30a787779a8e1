/*
 * Stateless Kotlin callback that logs, at error level under the getPosts tag, how many documents a
 * Firestore query snapshot holds, then returns Unit.
 */
package app.posts;

import android.util.Log;

import com.google.firebase.firestore.QuerySnapshot;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogDocsCountAction extends Lambda implements Function1 {
    /**
     * One shared instance serves every caller since the action keeps no state.
     */
    public static final LogDocsCountAction instance = new LogDocsCountAction();

    public LogDocsCountAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Log.e("getPosts", "Get docs: " + ((QuerySnapshot) obj).getDocuments().size());
        return Unit.INSTANCE;
    }
}
