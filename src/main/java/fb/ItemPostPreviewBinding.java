package fb;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The preview binding (layout item_preview_post) under the name feed2.PostPreviewAdapter binds it by hand: the root and
 * the views in id order (firstImage, secondImage, tint, votedText); the last number is the
 * caller's mark of which adapter built it.
 */
public class ItemPostPreviewBinding {
    public final ConstraintLayout root;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView tint;
    public final TextView votedText;
    public final int kind;

    public ItemPostPreviewBinding(ConstraintLayout root, ImageView firstImage, ImageView secondImage, ImageView tint, TextView votedText, int kind) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.tint = tint;
        this.votedText = votedText;
        this.kind = kind;
    }
}
