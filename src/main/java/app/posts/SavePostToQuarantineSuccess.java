/*
 * Success listener for saving a post to quarantine: logs the post's id under the tag
 * savePostToQuarantine and hands that id to the callback.
 */
package app.posts;

import android.util.Log;

import com.quavotor.whabe.model.FSPost;

/**
 * Contains the callback for when a post was successfully
 * saved to quarantine
 */
public final class SavePostToQuarantineSuccess extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FSPost.BasePost post;
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> callback;

    public SavePostToQuarantineSuccess(FSPost.BasePost post, SavedPostCallback callback) {
        super(1);
        this.post = post;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object aVoid) {
        // The id comes from the stored post, not from the task result, which is unused.
        Log.d("savePostToQuarantine", post.getId() + " - success");
        callback.invoke(post.getId());
        return kotlin.Unit.INSTANCE;
    }
}
