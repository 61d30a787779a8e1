package app.layouts;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The category row's binding (layout item_category) under the name feed2.CategoryAdapter binds it
 * by hand: the root and the views in id order (posts, show, title).
 */
public final class ErrorAuthorizationBinding {
    public final LinearLayoutCompat root;
    public final RecyclerView posts;
    public final TextView show;
    public final TextView title;

    public ErrorAuthorizationBinding(LinearLayoutCompat root, RecyclerView posts, TextView show, TextView title) {
        this.root = root;
        this.posts = posts;
        this.show = show;
        this.title = title;
    }
}
