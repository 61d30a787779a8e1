package feed2;

import android.view.View;

/**
 * Click on one of a VoteView's bars: index 0 votes for the first image, 1 for the second, exactly
 * as PostActionClickListener ids 0 and 1 (PostAdapter.refreshVote on the holder's post).
 */
public final class OptionsMenuClickHandlerRef implements View.OnClickListener {
    private final PostActionClickListener delegate;

    public OptionsMenuClickHandlerRef(PostAdapter adapter, app.model.Post post, PostAdapter.BasePostViewHolder holder, int index) {
        this.delegate = new PostActionClickListener(adapter, post, holder, index);
    }

    @Override
    public void onClick(View view) {
        delegate.onClick(view);
    }
}
