package app.posts;

import android.util.Log;

import com.quavotor.whabe.model.FSPost;

/**
 * Contains the callback for when a post was successfully
 * saved in the database
 */
public final class SavePostToDbSuccess extends wd.k_2 implements vd.l_2 {
    public final FSPost.BasePost post;
    public final vd.l_2<String, kd.j_2> callback;

    public SavePostToDbSuccess(FSPost.BasePost post, SavedPostCallback callback) {
        super(1);
        this.post = post;
        this.callback = callback;
    }

    /**
     * The argument is ignored. The id of the post captured at construction is logged and passed to
     * the callback.
     */
    @Override
    public final Object m(Object aVoid) {
        Log.d("savePostToDB", post.getId() + " - success");
        callback.m(post.getId());
        return kd.j_2.a;
    }
}
