/*
 * On click, passes a post's first and second image vote values to the details screen's vote
 * controller. Both action id branches make the same call.
 */
package app.listeners2;

import android.view.View;

import com.quavotor.whabe.presentation.main.PostDetailsFragment;

import app.model.Post;
import databinding.PostDetailsBinding;

public final class PostItemClickListener implements View.OnClickListener {
    public final int actionId;
    public final PostDetailsBinding binding;
    public final Post postItem;

    public PostItemClickListener(PostDetailsBinding postDetailsBinding, Post post, int actionId) {
        this.actionId = actionId;
        this.binding = postDetailsBinding;
        this.postItem = post;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                {
                    int i = PostDetailsFragment.DEFAULT_INDEX;
                    // The votes are read from the Post at click time, not when the listener was
                    // built.
                    this.binding.voteController.showVotes(this.postItem.getFirstImage().votes, this.postItem.getSecondImage().votes);
                    return;
                }
            default:
                {
                    int i = PostDetailsFragment.DEFAULT_INDEX;
                    this.binding.voteController.showVotes(this.postItem.getFirstImage().votes, this.postItem.getSecondImage().votes);
                    return;
                }
        }
    }
}
