/*
 * Handles clicks on the popup menu for the registered user's own post, checking save, then share,
 * then delete. Save builds a PostMenuAction and hands it, with the post, to
 * FeedFragment.runPostAction. Share opens post details. Delete does not remove anything directly:
 * it passes a DeletePostAction to showDeleteConfirmation, and that action, once invoked, launches
 * the delete coroutine with a FeedRefreshAction as its completion. A null or unmatched item
 * returns false.
 */
package app.feed.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import app.model.Post;
import app.posts.OptionMenuManager;
import app.posts.PostMenuAction;
import com.quavotor.whabe.R;
import com.quavotor.whabe.feed.FeedFragment;

public final class MyPostMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final FeedFragment fragment;
    public final Post post;

    public MyPostMenuListener(FeedFragment feedFragment, Post post) {
        this.fragment = feedFragment;
        this.post = post;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Integer valueOf = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
        Post post = this.post;
        FeedFragment feedFragment = this.fragment;
        // The ids are compared in the order save, share, delete. A null menuItem fails all three
        // comparisons and returns false.
        if (valueOf == null || valueOf.intValue() != R.id.save) {
            if (valueOf == null || valueOf.intValue() != R.id.share) {
                if (valueOf == null || valueOf.intValue() != R.id.delete) {
                    return false;
                }
                int i = FeedFragment.stable;
                BaseFeedViewModel viewModel = feedFragment.getViewModel();
                String id = post.getId();
                LayoutInflater layoutInflater = feedFragment.getLayoutInflater();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                Context requireContext = feedFragment.requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Creating the refresh action triggers nothing. It only runs through
                // DeletePostAction, after that action has been invoked.
                FeedRefreshAction feedRefreshAction = new FeedRefreshAction(feedFragment);
                viewModel.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "postId");
                DeletePostAction deletePostAction = new DeletePostAction(viewModel, id, feedRefreshAction);
                viewModel.optionMenuManager.getClass();
                // No post is removed at this point. The delete waits inside the DeletePostAction
                // given to showDeleteConfirmation.
                OptionMenuManager.showDeleteConfirmation(layoutInflater, requireContext, deletePostAction);
                return true;
            }
            // Share uses the app name as the title and the first tutorial text as the body for
            // openPostDetails, the same as the ad and other-post menus.
            String string = feedFragment.requireContext().getString(R.string.app_name);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "requireContext().getString(R.string.app_name)");
            String string2 = feedFragment.requireContext().getString(R.string.tutorial_first_text);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "requireContext().getStri\u2026ring.tutorial_first_text)");
            int i2 = FeedFragment.stable;
            BaseFeedViewModel viewModel2 = feedFragment.getViewModel();
            String id2 = post.getId();
            FragmentActivity requireActivity = feedFragment.requireActivity();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            viewModel2.openPostDetails(id2, string, string2, requireActivity);
            return true;
        }
        int i3 = FeedFragment.stable;
        BaseFeedViewModel viewModel3 = feedFragment.getViewModel();
        Context requireContext2 = feedFragment.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        viewModel3.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(post, "post");
        // menuItem cannot be null on this path, because its id matched save.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        OptionMenuManager optionMenuManager = viewModel3.optionMenuManager;
        optionMenuManager.getClass();
        // Save is routed back through the fragment rather than called on the manager. The fragment
        // receives the post and a PostMenuAction bound to this menu item.
        FeedFragment.runPostAction(feedFragment, post, new PostMenuAction(optionMenuManager, requireContext2, menuItem));
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        return true;
    }
}
