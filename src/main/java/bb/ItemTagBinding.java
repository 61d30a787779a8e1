/*
 * Holds the views of one mention-suggestion row so the adapter reads them as fields instead of
 * looking each one up again; the constructor takes them in the order the fields are declared,
 * after the root.
 */
package bb;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The mention-suggestion row's binding (layout item_tag) under the name feed2.TagAdapter binds it
 * by hand: the root and the views in id order.
 */
public final class ItemTagBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView premiumIcon;
    public final LinearLayoutCompat profile;
    public final TextView profileName;
    public final ImageView profilePhoto;
    public final FrameLayout profilePhotoArea;

    public ItemTagBinding(ConstraintLayout rootView, ImageView premiumIcon, LinearLayoutCompat profile, TextView profileName, ImageView profilePhoto, FrameLayout profilePhotoArea) {
        this.rootView = rootView;
        this.premiumIcon = premiumIcon;
        this.profile = profile;
        this.profileName = profileName;
        this.profilePhoto = profilePhoto;
        this.profilePhotoArea = profilePhotoArea;
    }

    /**
     * Returns the ConstraintLayout given first to the constructor, through which ViewBinding
     * callers reach the whole row.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
