package app.posts;

import android.content.Context;
import android.view.MenuItem;

/**
 * What runs after the feed menu's save item toggled a post's saved state: the item's title
 * follows the new state ("Saved" or "Save"). A null or non-Boolean state shows "Save".
 */
public final class PostMenuAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OptionMenuManager optionMenuManager;
    public final Context context;
    public final MenuItem menuItem;

    public PostMenuAction(OptionMenuManager optionMenuManager, Context context, MenuItem menuItem) {
        super(1);
        this.optionMenuManager = optionMenuManager;
        this.context = context;
        this.menuItem = menuItem;
    }

    @Override
    public final Object invoke(Object isSaved) {
        OptionMenuManager.updateSaveItem(context, menuItem, Boolean.TRUE.equals(isSaved));
        return kotlin.Unit.INSTANCE;
    }
}
