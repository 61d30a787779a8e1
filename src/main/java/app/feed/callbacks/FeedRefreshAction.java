package app.feed.callbacks;

import com.quavotor.whabe.feed.FeedFragment;

public final class FeedRefreshAction extends wd.k_2 implements vd.a_2 {
    public final FeedFragment fragment;

    public FeedRefreshAction(FeedFragment feedFragment) {
        super(0);
        this.fragment = feedFragment;
    }

    /**
     * Used as onDone after a delete, so the feed is refreshed through this callback.
     */
    @Override
    public final Object o() {
        this.fragment.refresh();
        return kd.j_2.a;
    }
}
