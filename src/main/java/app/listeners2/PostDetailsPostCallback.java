/*
 * Passes each emitted post to the fragment's bindPost, or logs an error when the value is null, so
 * nothing is rebound for that emission.
 */
package app.listeners2;

import android.util.Log;

import com.quavotor.whabe.presentation.main.PostDetailsFragment;

import app.model.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Callback che mostra il post o registra un errore se il post è nullo.
public final class PostDetailsPostCallback extends Lambda implements Function1 {

    public final PostDetailsFragment fragment;

    public PostDetailsPostCallback(PostDetailsFragment postDetailsFragment) {
        super(1);
        this.fragment = postDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Post post = (Post) obj;
        // A null post throws nothing; the emission is only logged under the PostDetailsFragment
        // tag.
        if (post != null) {
            int defaultIndex = PostDetailsFragment.DEFAULT_INDEX;
            this.fragment.bindPost(post);
        } else {
            Log.e("PostDetailsFragment", "subscribe: post is null");
        }
        return Unit.INSTANCE;
    }
}
