/*
 * Receives a Boolean and, only when a registered user id is non-empty, calls the fragment's
 * updateVisibility with that Boolean and with whether the view model's posts live data currently
 * holds at least one post.
 */
package app.feed.callbacks;

import com.quavotor.whabe.feed.FeedFragment;
import com.quavotor.whabe.model.ApplicationInfo;

import java.util.Collection;

import app.model.Post;

public final class FeedVisibilityUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FeedFragment fragment;

    public FeedVisibilityUpdater(FeedFragment feedFragment) {
        super(1);
        this.fragment = feedFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        Boolean it = (Boolean) p0;
        boolean z = true;
        // With an empty registered user id nothing is updated and Unit is still returned.
        if (ApplicationInfo.INSTANCE.getRegisteredUserId2().length() > 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
            boolean booleanValue = it.booleanValue();
            int i = FeedFragment.feedVersion;
            FeedFragment feedFragment = this.fragment;
            Collection<Post> posts = (Collection) feedFragment.getViewModel().getPostsLiveData().getValue();
            // z stays true for a null or empty collection, so the second argument is false; one
            // post or more makes it true.
            if (!(posts == null || posts.isEmpty())) {
                z = false;
            }
            feedFragment.updateVisibility(booleanValue, !z);
        }
        return kotlin.Unit.INSTANCE;
    }
}
