package app.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The preview binding (layout item_category_preview) under the name feed2.PreviewAdapter binds it by hand: the root and
 * the views in id order (firstImage, secondImage, tint, votedText); the last number is the
 * caller's mark of which adapter built it. Its views are those of fb.ItemPostPreviewBinding.
 */
public final class ItemPostPreviewBinding extends fb.ItemPostPreviewBinding {

    public ItemPostPreviewBinding(ConstraintLayout root, ImageView firstImage, ImageView secondImage, ImageView tint, TextView votedText, int kind) {
        super(root, firstImage, secondImage, tint, votedText, kind);
    }
}
