package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The post-notification row's binding (layout item_post_notification) under the name
 * feed2.NotificationsAdapter binds it by hand: the root and the views in id order; the last number
 * is the caller's row kind.
 */
public final class PostItemBinding {
    public final ConstraintLayout root;
    public final ImageView firstImage;
    public final LinearLayout images;
    public final CardView imagesCard;
    public final View line;
    public final LinearLayoutCompat profile;
    public final ImageView secondImage;
    public final TextView text;
    public final ImageView tier;
    public final int kind;

    public PostItemBinding(ConstraintLayout root, ImageView firstImage, LinearLayout images, CardView imagesCard, View line,
                           LinearLayoutCompat profile, ImageView secondImage, TextView text, ImageView tier, int kind) {
        this.root = root;
        this.firstImage = firstImage;
        this.images = images;
        this.imagesCard = imagesCard;
        this.line = line;
        this.profile = profile;
        this.secondImage = secondImage;
        this.text = text;
        this.tier = tier;
        this.kind = kind;
    }
}
