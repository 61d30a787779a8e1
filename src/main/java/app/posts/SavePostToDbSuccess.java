/*
 * Success listener for saving a post to the database: logs the post's id under the tag
 * savePostToDB and passes that id to the callback.
 */
package app.posts;

import android.util.Log;

import com.quavotor.whabe.model.FSPost;

/**
 * Contains the callback for when a post was successfully
 * saved in the database
 */
public final class SavePostToDbSuccess extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FSPost.BasePost post;
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> callback;

    public SavePostToDbSuccess(FSPost.BasePost post, SavedPostCallback callback) {
        super(1);
        this.post = post;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object aVoid) {
        // The task result is ignored; the id comes from the post captured at construction.
        Log.d("savePostToDB", post.getId() + " - success");
        callback.invoke(post.getId());
        return kotlin.Unit.INSTANCE;
    }
}
