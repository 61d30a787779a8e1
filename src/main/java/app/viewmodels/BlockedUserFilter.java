/*
 * Batch filter for CategoriesFeedViewModel: it keeps only Post.BasePost entries, drops those whose
 * id is already in viewModel.items or whose author the current user has blocked, then appends the
 * survivors to viewModel.items and returns them. Because items grows on each call, a post passed
 * once is rejected in every later batch.
 */
package app.viewmodels;

import app.model.Post;
import com.quavotor.whabe.model.UserData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BlockedUserFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final CategoriesFeedViewModel viewModel;

    public BlockedUserFilter(CategoriesFeedViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    // Keeps the posts that are not shown yet and whose author the current user has not blocked
    @Override
    public final Object invoke(Object items) {
        Iterable list = (List) items;
        ArrayList postItems = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof Post.BasePost) {
                postItems.add(item);
            }
        }

        ArrayList filtered = new ArrayList<>();
        Iterator iterator = postItems.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            Post.BasePost post = (Post.BasePost) item;
            Iterable shown = viewModel.items;

            // The shown ids are rebuilt from items for every post; items does not change inside
            // the loop, so two posts with the same id in one batch both pass.
            ArrayList shownIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(shown, 10));
            for (Post shownPost : (Iterable<Post>) shown) {
                shownIds.add(shownPost.getId());
            }

            boolean keep = false;
            if (!shownIds.contains(post.postId)) {
                UserData currentUser = viewModel.usersSession.currentUser;
                List<String> blockedUser;
                // A missing current user or a null blocked list counts as nobody blocked, so the
                // post is kept.
                boolean isBlocked = currentUser != null && (blockedUser = currentUser.getBlockedUser()) != null && blockedUser.contains(post.postAuthorId);
                if (!isBlocked) {
                    keep = true;
                }
            }

            if (keep) {
                filtered.add(item);
            }
        }

        List result = kotlin.collections.CollectionsKt.toList(filtered);
        // Adding the survivors here is what marks them as shown for the next batch.
        viewModel.items.addAll(result);
        return result;
    }
}
