/*
 * Wraps the new-post layout's view binding and exposes each view as a final field, copied once in
 * the constructor. A second set of fields gives other names to views that already have fields, so
 * many fields point at one view. Each of the three static factories builds the wrapped binding
 * first and passes it to the constructor, and getRoot reads the root from that wrapped binding. A
 * change made to a view through one name is seen through all its aliases.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavotor.whabe.databinding.EmptyStateBinding;
import com.quavotor.whabe.databinding.FragmentNewPostBinding;
import com.quavotor.whabe.databinding.LoaderBinding;

/**
 * The new-post screen's views (fragment_new_post) under the names its code reads: the generated
 * FragmentNewPostBinding's fields, and the older names of the new-post listeners. Slot one is the
 * first image, slot two the second; each slot's "actions" are its crop/edit/delete controls, in
 * the order the listeners give them (delete, crop, edit); saveLayout is the description (publish)
 * layout and bottomLayout the capture buttons.
 */
public class NewPostBinding implements ViewBinding {
    /**
     * Kept so getRoot can delegate to it, and so code can reach any view that has no copied field
     * here.
     */
    public final FragmentNewPostBinding generated;
    public final LinearLayout publishLayout;
    public final TextView title;
    public final ImageView crossBtn;
    public final LinearLayout createPostLayout;
    public final PreviewView firstPreview;
    public final ImageView firstImage;
    public final PreviewView secondPreview;
    public final ImageView secondImage;
    public final LinearLayout editsLayout;
    public final LinearLayout firstEditContainer;
    public final ImageView firstCrop;
    public final ImageView firstEdit;
    public final ImageView firstDelete;
    public final LinearLayout secondEditContainer;
    public final ImageView secondCrop;
    public final ImageView secondEdit;
    public final ImageView secondDelete;
    public final LinearLayout bottomOptions;
    public final ImageView gallery;
    public final ImageView makePhoto;
    public final ImageView flipCamera;
    public final LinearLayout descriptionLayout;
    public final ImageView firstImageDescription;
    public final ImageView secondImageDescription;
    public final EditText description;
    public final Button next;
    /**
     * Both are bindings of included layouts, not single views; their own fields give the gate's
     * and the loader's views.
     */
    public final EmptyStateBinding authorisationGate;
    public final LoaderBinding loader;

    /**
     * From here on each field aliases one assigned above; none adds a view of its own.
     */
    public final ImageView slotOneImage;
    public final ImageView slotTwoImage;
    public final LinearLayout slotOneRemove;
    public final LinearLayout slotTwoRemove;
    public final LinearLayout actionsLayout;
    public final ImageView firstActionButton;
    public final ImageView secondActionButton;
    public final ImageView thirdActionButton;
    public final LinearLayout imageActionsLayout;
    public final ImageView imageActionPrimary;
    public final ImageView imageActionSecondary;
    public final ImageView imageActionTertiary;
    public final LinearLayout saveLayout;
    public final LinearLayout bottomLayout;

    public NewPostBinding(FragmentNewPostBinding generated) {
        this.generated = generated;
        this.publishLayout = generated.publishLayout;
        this.title = generated.title;
        this.crossBtn = generated.crossBtn;
        this.createPostLayout = generated.createPostLayout;
        this.firstPreview = generated.firstPreview;
        this.firstImage = generated.firstImage;
        this.secondPreview = generated.secondPreview;
        this.secondImage = generated.secondImage;
        this.editsLayout = generated.editsLayout;
        this.firstEditContainer = generated.firstEditContainer;
        this.firstCrop = generated.firstCrop;
        this.firstEdit = generated.firstEdit;
        this.firstDelete = generated.firstDelete;
        this.secondEditContainer = generated.secondEditContainer;
        this.secondCrop = generated.secondCrop;
        this.secondEdit = generated.secondEdit;
        this.secondDelete = generated.secondDelete;
        this.bottomOptions = generated.bottomOptions;
        this.gallery = generated.gallery;
        this.makePhoto = generated.makePhoto;
        this.flipCamera = generated.flipCamera;
        this.descriptionLayout = generated.descriptionLayout;
        this.firstImageDescription = generated.firstImageDescription;
        this.secondImageDescription = generated.secondImageDescription;
        this.description = generated.description;
        this.next = generated.next;
        this.authorisationGate = generated.authorisationGate;
        this.loader = generated.loader;
        this.slotOneImage = generated.firstImage;
        this.slotTwoImage = generated.secondImage;
        // slotOneRemove and actionsLayout are both the first edit container, so hiding either
        // hides all three of slot one's controls.
        this.slotOneRemove = generated.firstEditContainer;
        this.slotTwoRemove = generated.secondEditContainer;
        this.actionsLayout = generated.firstEditContainer;
        // Slot one's buttons map as first is delete, second is crop, third is edit, not the crop,
        // edit, delete order of the fields above.
        this.firstActionButton = generated.firstDelete;
        this.secondActionButton = generated.firstCrop;
        this.thirdActionButton = generated.firstEdit;
        // Slot two repeats the mapping: the container is the second edit container (also
        // slotTwoRemove), primary is delete, secondary is crop, tertiary is edit.
        this.imageActionsLayout = generated.secondEditContainer;
        this.imageActionPrimary = generated.secondDelete;
        this.imageActionSecondary = generated.secondCrop;
        this.imageActionTertiary = generated.secondEdit;
        // Same objects as descriptionLayout and bottomOptions.
        this.saveLayout = generated.descriptionLayout;
        this.bottomLayout = generated.bottomOptions;
    }

    /**
     * Binds an already inflated view; the lookup of the layout's ids under it fails if it is not
     * this layout's root.
     */
    public static NewPostBinding bind(View rootView) {
        return new NewPostBinding(FragmentNewPostBinding.bind(rootView));
    }

    /**
     * Inflates with no parent, so the root gets default layout params and is not attached.
     */
    public static NewPostBinding inflate(LayoutInflater inflater) {
        return new NewPostBinding(FragmentNewPostBinding.inflate(inflater));
    }

    /**
     * Inflates with parent's layout params; with attachToParent true the root is also added to
     * parent.
     */
    public static NewPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new NewPostBinding(FragmentNewPostBinding.inflate(inflater, parent, attachToParent));
    }

    /**
     * Read from the wrapped binding on each call; it is the same root every time.
     */
    @Override
    public ConstraintLayout getRoot() {
        return generated.getRoot();
    }
}
