/*
 * Filters a list passed to this callback down to its ad posts and appends them to the view model's
 * shared ad queue. Elements of other types are dropped, so an empty or ad-free list leaves the
 * queue unchanged.
 */
package app.feed.callbacks;

import app.model.Post;
import java.util.ArrayList;
import java.util.List;

public final class AdPostCollector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final BaseFeedViewModel viewModel;

    public AdPostCollector(BaseFeedViewModel baseFeedViewModel) {
        super(1);
        this.viewModel = baseFeedViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Iterable iterable = (List) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iterable, "outputList");
        ArrayList adPosts = new ArrayList();
        for (Object next : iterable) {
            if (next instanceof Post.AdPost) {
                adPosts.add(next);
            }
        }
        // The ads are appended after any entries already queued, in the order they appeared in the
        // input list.
        this.viewModel.adQueue.addAll(kotlin.collections.CollectionsKt.toList(adPosts));
        return kotlin.Unit.INSTANCE;
    }
}
