/*
 * Failure listener that logs an exception together with a captured string through Logger.logError,
 * with the type choosing the message text and tag. Types 0 and 1 treat the string as a comment
 * uuid under addComment, type 2 as a search query under searchForTag, and any other type as a
 * query under searchUsers.
 */
package app.posts;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class QueryFailureListener implements OnFailureListener {
    // 0 and 1: value is a comment uuid; otherwise value is a search query
    public final int type;
    /**
     * Must be non-null: every branch checks it before logging.
     */
    public final String value;

    public QueryFailureListener(String value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final void onFailure(Exception e) {
        switch(type) {
            case 0:
                Intrinsics.checkNotNullParameter(this.value, "$uuid");
                Intrinsics.checkNotNullParameter(e, "it");
                Logger.logError(e, new StringBuilder("Error ").append(this.value).append(", "), "addComment");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(this.value, "$uuid");
                Intrinsics.checkNotNullParameter(e, "it");
                Logger.logError(e, new StringBuilder("Error ").append(this.value).append(", "), "addComment");
                break;
            case 2:
                Intrinsics.checkNotNullParameter(this.value, "$query");
                Intrinsics.checkNotNullParameter(e, "it");
                // For value cats the builder holds Query = cats, exception = before
                // Logger.logError receives it.
                Logger.logError(e, new StringBuilder("Query = ").append(this.value).append(", ").append("exception = "), "searchForTag");
                break;
            default:
                Intrinsics.checkNotNullParameter(this.value, "$query");
                Intrinsics.checkNotNullParameter(e, "it");
                Logger.logError(e, new StringBuilder("Query = ").append(this.value).append(", ").append("exception = "), "searchUsers");
        }
    }
}
