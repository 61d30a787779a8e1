/*
 * Handles clicks on the popup menu shown for an ad post. Share goes to the view model's
 * post-details opener, and report goes to the option menu manager. A null item, or any other item,
 * returns false, which tells the popup the click was not handled.
 */
package app.feed.callbacks;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import app.model.Post;
import app.posts.OptionMenuManager;
import com.quavotor.whabe.R;
import com.quavotor.whabe.feed.FeedFragment;

/**
 * OptionsMenuClickHandler creates one per popup, holding the fragment and the post that the menu
 * was opened for.
 */
public final class AdPostMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final FeedFragment fragment;
    public final Post post;

    public AdPostMenuListener(FeedFragment feedFragment, Post post) {
        this.fragment = feedFragment;
        this.post = post;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Integer valueOf = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
        Post post = this.post;
        FeedFragment feedFragment = this.fragment;
        // The share check runs first and the report check second. A null menuItem fails both
        // checks and ends at return false.
        if (valueOf == null || valueOf.intValue() != R.id.share) {
            if (valueOf == null || valueOf.intValue() != R.id.report) {
                return false;
            }
            int i = FeedFragment.stable;
            BaseFeedViewModel viewModel = feedFragment.getViewModel();
            String id = post.getId();
            FragmentActivity requireActivity = feedFragment.requireActivity();
            // requireActivity throws when the fragment is not attached, so a click that arrives
            // after detach fails here instead of reporting.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            viewModel.getClass();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "postId");
            viewModel.optionMenuManager.getClass();
            // The manager instance is only null-checked by getClass, because reportPost is static
            // and needs just the activity and the post id.
            OptionMenuManager.reportPost(requireActivity, id);
            return true;
        }
        // For share, the app name becomes the title and the first tutorial text becomes the body,
        // and both are passed to openPostDetails with the post id.
        String string = feedFragment.requireContext().getString(R.string.app_name);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "requireContext().getString(R.string.app_name)");
        String string2 = feedFragment.requireContext().getString(R.string.tutorial_first_text);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "requireContext().getStri\u2026ring.tutorial_first_text)");
        int i2 = FeedFragment.stable;
        BaseFeedViewModel viewModel2 = feedFragment.getViewModel();
        String id2 = post.getId();
        FragmentActivity requireActivity2 = feedFragment.requireActivity();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
        viewModel2.openPostDetails(id2, string, string2, requireActivity2);
        return true;
    }
}
