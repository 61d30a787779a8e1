/*
 * Handles the result of loading one batch for CategoriesFeedViewModel. It clears isLoadingMore,
 * then either publishes the accumulated viewModel.items and sets hasMore, or asks handleMorePosts
 * for another batch when the batch came back empty. It can be used both as a Kotlin function and
 * as an Rx Consumer.
 */
package app.viewmodels;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public final class ListLoadedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1, io.reactivex.rxjava3.functions.Consumer<Object> {
    public final CategoriesFeedViewModel viewModel;

    // The same, as the Rx step it is given to
    @Override
    public final void accept(Object items) {
        invoke(items);
    }

    public ListLoadedHandler(CategoriesFeedViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object items) {
        Collection list = (List) items;
        CategoriesFeedViewModel viewModel = this.viewModel;

        // Reset before branching, so both the publish path and handleMorePosts start from a state
        // where another load may begin.
        viewModel.isLoadingMore = false;
        if (!list.isEmpty()) {
            LinkedHashSet loaded = viewModel.items;
            androidx.lifecycle.MutableLiveData postsLiveData = viewModel.getPostsLiveData();
            Collection current = (Collection) postsLiveData.getValue();
            // Only the first non-empty batch, when nothing has been shown yet, turns off
            // isFirstLoading.
            if (current == null || current.isEmpty()) {
                viewModel.isFirstLoading.setValue(Boolean.FALSE);
            }
            // The batch itself is not published; the posts shown are the whole set in
            // viewModel.items, which BlockedUserFilter extends. The same instance goes out each
            // time, and setValue still notifies observers.
            postsLiveData.setValue(loaded);
            viewModel.hasMore = true;

        } else {
            viewModel.handleMorePosts();
        }

        return kotlin.Unit.INSTANCE;
    }
}
