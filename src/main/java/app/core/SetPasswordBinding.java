package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The comment-notification row's binding (layout item_comment_notification) under the name
 * feed2.NotificationsAdapter binds it by hand: the root and the views in id order. The code reads
 * the comment line as `text`, the view nameAndComment.
 */
public final class SetPasswordBinding {
    public final ConstraintLayout root;
    public final ImageView firstImage;
    public final LinearLayout images;
    public final CardView imagesCard;
    public final View line;
    public final TextView nameAndComment;
    public final TextView text;
    public final LinearLayoutCompat profile;
    public final ImageView profilePhoto;
    public final FrameLayout profilePhotoArea;
    public final ImageView secondImage;

    public SetPasswordBinding(ConstraintLayout root, ImageView firstImage, LinearLayout images, CardView imagesCard, View line,
                              TextView nameAndComment, LinearLayoutCompat profile, ImageView profilePhoto,
                              FrameLayout profilePhotoArea, ImageView secondImage) {
        this.root = root;
        this.firstImage = firstImage;
        this.images = images;
        this.imagesCard = imagesCard;
        this.line = line;
        this.nameAndComment = nameAndComment;
        this.text = nameAndComment;
        this.profile = profile;
        this.profilePhoto = profilePhoto;
        this.profilePhotoArea = profilePhotoArea;
        this.secondImage = secondImage;
    }
}
