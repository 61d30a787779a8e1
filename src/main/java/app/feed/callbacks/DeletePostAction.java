package app.feed.callbacks;

/**
 * Built as the action handed to the delete confirmation in MyPostMenuListener, with
 * FeedRefreshAction as onDone.
 */
public final class DeletePostAction extends wd.k_2 implements vd.a_2 {
    public final BaseFeedViewModel viewModel;
    public final String postId;
    public final vd.a_2<kd.j_2> onDone;

    public DeletePostAction(BaseFeedViewModel baseFeedViewModel, String str, FeedRefreshAction feedRefreshAction) {
        super(0);
        this.viewModel = baseFeedViewModel;
        this.postId = str;
        this.onDone = feedRefreshAction;
    }

    /**
     * Construction does nothing; only o() hands the view model, post id and onDone to a new
     * DeletePostBlock.
     */
    @Override
    public final Object o() {
        BaseFeedViewModel baseFeedViewModel = this.viewModel;
        y7.b_2.j0(o5.a_2.D(baseFeedViewModel), null, new DeletePostBlock(baseFeedViewModel, this.postId, this.onDone, null), 3);
        return kd.j_2.a;
    }
}
