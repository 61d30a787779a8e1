package app.views;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * The comment row's binding (layout item_comment) under the name feed2.CommentAdapter binds it by
 * hand: the root and the views in id order (comment, profilePhoto); the last number is the caller's
 * row kind.
 */
public final class ItemCommentBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    public final TextView comment;
    public final ImageView profilePhoto;
    public final int kind;

    public ItemCommentBinding(LinearLayoutCompat rootView, TextView comment, ImageView profilePhoto, int kind) {
        this.rootView = rootView;
        this.comment = comment;
        this.profilePhoto = profilePhoto;
        this.kind = kind;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
