/*
 * Sends an up vote for one post: onDoubleClick calls the PostAdapter's refreshVote with the bound
 * post, its holder and true.
 */
package feed2;

import android.view.View;

import app.model.Post;
import kotlin.jvm.internal.Intrinsics;
import app.core.DoubleClickListener;

public final class VoteUpClickListener extends DoubleClickListener {
    public final PostAdapter adapter;
    public final Post post;
    public final PostAdapter.BasePostViewHolder holder;

    public VoteUpClickListener(PostAdapter.BasePostViewHolder holder, PostAdapter adapter, Post post) {
        this.adapter = adapter;
        this.post = post;
        this.holder = holder;
    }

    @Override
    public final void onDoubleClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // true is the up direction; VoteDownClickListener makes the same call with false.
        this.adapter.refreshVote(this.post, this.holder, true);
    }
}
