package bindings;

import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import layouts.EmptyStateBinding;

/**
 * The views of fragment_feed, as FeedFragment binds them by hand (its onCreateView looks each one
 * up and passes them in id order).
 */
public final class PostItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final EmptyStateBinding authorisationGate;
    public final EmptyStateBinding emptyFollowings;
    public final LinearLayoutCompat errorScreen;
    public final CardView feedCardView;
    public final RecyclerView feedList;
    public final com.quavotor.whabe.databinding.LoaderBinding loader;
    public final ImageView more;
    public final Button refresh;
    /** The menu button (the "more" view), the anchor of the post option menus. */
    public final ImageView menuButton;

    public PostItemBinding(ConstraintLayout rootView, EmptyStateBinding authorisationGate,
            EmptyStateBinding emptyFollowings, LinearLayoutCompat errorScreen, CardView feedCardView,
            RecyclerView feedList, com.quavotor.whabe.databinding.LoaderBinding loader, ImageView more,
            Button refresh) {
        this.rootView = rootView;
        this.authorisationGate = authorisationGate;
        this.emptyFollowings = emptyFollowings;
        this.errorScreen = errorScreen;
        this.feedCardView = feedCardView;
        this.feedList = feedList;
        this.loader = loader;
        this.more = more;
        this.refresh = refresh;
        this.menuButton = more;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The feed's list (feedList). */
    public RecyclerView getRecyclerView() {
        return feedList;
    }
}
