/*
 * Failure listener for saving a post that logs, at debug level, the post's id followed by - error,
 * and the exception's localized message. Type 0 uses the savePostToQuarantine tag; every other
 * type uses savePostToDB. Both the captured post and the exception are checked for null first, so
 * a null in either throws before anything is logged.
 */
package app.posts;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.quavotor.whabe.model.FSPost;
import kotlin.jvm.internal.Intrinsics;

public final class PostSaveFailureListener implements OnFailureListener {
    // 0 logs a quarantine save failure, otherwise a database save failure
    public final int type;
    public final FSPost.BasePost post;

    public PostSaveFailureListener(FSPost.BasePost basePost, int type) {
        this.type = type;
        this.post = basePost;
    }

    @Override
    public final void onFailure(Exception e) {
        switch(type) {
            case 0:
                FSPost.BasePost basePost = this.post;
                Intrinsics.checkNotNullParameter(basePost, "$post");
                Intrinsics.checkNotNullParameter(e, "exception");
                Log.d("savePostToQuarantine", basePost.getId() + " - error, " + e.getLocalizedMessage());
                break;
            default:
                FSPost.BasePost basePost1 = this.post;
                Intrinsics.checkNotNullParameter(basePost1, "$post");
                Intrinsics.checkNotNullParameter(e, "exception");
                Log.d("savePostToDB", basePost1.getId() + " - error, " + e.getLocalizedMessage());
        }
    }
}
