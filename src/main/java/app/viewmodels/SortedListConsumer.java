/*
 * For a non-empty list, publishes the comments sorted oldest first with ItemComparator and sets
 * hasPost to false. An empty list changes nothing, so the comments shown before stay in place.
 */
package app.viewmodels;

import java.util.Collection;
import java.util.List;

public final class SortedListConsumer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PostDetailsViewModel viewModel;

    public SortedListConsumer(PostDetailsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object items) {
        Collection list = (List) items;
        // XOR with true negates the test, so only non-empty lists pass.
        if (list.isEmpty() ^ true) {
            PostDetailsViewModel viewModel = this.viewModel;
            viewModel.comments.setValue(kotlin.collections.CollectionsKt.sortedWith(list, new ItemComparator<>()));
            viewModel.hasPost.setValue(Boolean.FALSE);
        }

        return kotlin.Unit.INSTANCE;
    }
}
