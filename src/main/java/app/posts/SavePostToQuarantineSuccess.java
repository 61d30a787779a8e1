package app.posts;

import android.util.Log;

import com.quavotor.whabe.model.FSPost;

/**
 * Contains the callback for when a post was successfully
 * saved to quarantine
 */
public final class SavePostToQuarantineSuccess extends wd.k_2 implements vd.l_2 {
    public final FSPost.BasePost post;
    public final vd.l_2<String, kd.j_2> callback;

    public SavePostToQuarantineSuccess(FSPost.BasePost post, SavedPostCallback callback) {
        super(1);
        this.post = post;
        this.callback = callback;
    }

    @Override
    public final Object m(Object aVoid) {
        Log.d("savePostToQuarantine", post.getId() + " - success");
        callback.m(post.getId());
        return kd.j_2.a;
    }
}
