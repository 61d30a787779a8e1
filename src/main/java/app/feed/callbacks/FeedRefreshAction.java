/*
 * A zero-argument action that calls refresh on the captured feed fragment. MyPostMenuListener
 * passes it along as the completion step of a post delete.
 */
package app.feed.callbacks;

import com.quavotor.whabe.feed.FeedFragment;

public final class FeedRefreshAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final FeedFragment fragment;

    public FeedRefreshAction(FeedFragment feedFragment) {
        super(0);
        this.fragment = feedFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.refresh();
        return kotlin.Unit.INSTANCE;
    }
}
