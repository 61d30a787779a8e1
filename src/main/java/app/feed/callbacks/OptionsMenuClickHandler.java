/*
 * Acts as a function reference to FeedFragment.performOptionsMenuClick: it chooses a popup menu
 * for the tapped post and shows it. A BasePost by the registered user gets my_post_menu with
 * MyPostMenuListener. Any other BasePost gets options_menu with OtherPostMenuListener. An AdPost
 * gets ad_post_menu with AdPostMenuListener. Both BasePost menus first set the save item's state
 * from the view model. A post of any other type shows no menu.
 */
package app.feed.callbacks;

import android.content.Context;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.PopupMenu;

import app.model.Post;
import app.posts.OptionMenuManager;
import com.quavotor.whabe.R;
import com.quavotor.whabe.feed.FeedFragment;
import com.quavotor.whabe.model.ApplicationInfo;

/**
 * The receiver passed to the constructor must be a FeedFragment, because invoke casts it and
 * throws ClassCastException otherwise.
 */
public final class OptionsMenuClickHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public OptionsMenuClickHandler(Object obj) {
        super(1, obj, FeedFragment.class, "performOptionsMenuClick", "performOptionsMenuClick(Lcom/quavotor/whabe/model/UIPost;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Post post = (Post) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(post, "p0");
        FeedFragment feedFragment = (FeedFragment) this.receiver;
        int i = FeedFragment.stable;
        feedFragment.getClass();
        // The own-post menu needs both an author match and a BasePost. For example, an AdPost
        // whose author equals the registered id still enters this first branch and gets the ad
        // menu.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(post.getAuthorId(), ApplicationInfo.INSTANCE.getRegisteredUserId()) || !(post instanceof Post.BasePost)) {
            if (post instanceof Post.BasePost) {
                // The popup is anchored to the binding's menu button. When binding is null, a null
                // anchor is passed instead.
                PopupMenu popupMenu2 = new PopupMenu(feedFragment.requireContext(), feedFragment.binding != null ? (ImageView) feedFragment.binding.menuButton : null);
                popupMenu2.inflate(R.menu.options_menu);
                BaseFeedViewModel viewModel = feedFragment.getViewModel();
                Context requireContext = feedFragment.requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Menu menu = popupMenu2.getMenu();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(menu, "popupMenu.menu");
                // Index 1 is taken to be the save item in options_menu, so reordering that menu
                // resource would update the wrong item.
                MenuItem item = menu.getItem(1);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(index)");
                Boolean isSaved = feedFragment.getViewModel().isSaved(post.getId());
                viewModel.optionMenuManager.getClass();
                // A null from isSaved is treated as not saved, so a post id the view model does
                // not know shows the unsaved state.
                OptionMenuManager.updateSaveItem(requireContext, item, isSaved != null ? isSaved.booleanValue() : false);
                popupMenu2.setOnMenuItemClickListener(new OtherPostMenuListener(feedFragment, post));
                // setForceShowIcon exists only from API 29, so on older devices the menu is shown
                // without forced icons.
                if (Build.VERSION.SDK_INT >= 29) {
                    popupMenu2.setForceShowIcon(true);
                }
                popupMenu2.show();
            } else if (post instanceof Post.AdPost) {
                PopupMenu popupMenu = new PopupMenu(feedFragment.requireContext(), feedFragment.binding != null ? (ImageView) feedFragment.binding.menuButton : null);
                popupMenu.inflate(R.menu.ad_post_menu);
                popupMenu.setOnMenuItemClickListener(new AdPostMenuListener(feedFragment, post));
                if (Build.VERSION.SDK_INT >= 29) {
                    popupMenu.setForceShowIcon(true);
                }
                popupMenu.show();
            }
        } else {
            PopupMenu popupMenu3 = new PopupMenu(feedFragment.requireContext(), feedFragment.binding != null ? (ImageView) feedFragment.binding.menuButton : null);
            popupMenu3.inflate(R.menu.my_post_menu);
            BaseFeedViewModel viewModel2 = feedFragment.getViewModel();
            Context requireContext2 = feedFragment.requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            Menu menu2 = popupMenu3.getMenu();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(menu2, "popupMenu.menu");
            // This relies on the same index-1 position for the save item, here in my_post_menu.
            MenuItem item2 = menu2.getItem(1);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item2, "getItem(index)");
            Boolean isSaved2 = feedFragment.getViewModel().isSaved(post.getId());
            viewModel2.optionMenuManager.getClass();
            OptionMenuManager.updateSaveItem(requireContext2, item2, isSaved2 != null ? isSaved2.booleanValue() : false);
            popupMenu3.setOnMenuItemClickListener(new MyPostMenuListener(feedFragment, post));
            if (Build.VERSION.SDK_INT >= 29) {
                popupMenu3.setForceShowIcon(true);
            }
            popupMenu3.show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
