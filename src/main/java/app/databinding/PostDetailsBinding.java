/*
 * Wraps the post-details layout's view binding, copying each view into a final field in the
 * constructor so callers read fields instead of the wrapped binding. Some fields alias others:
 * three names share one RecyclerView and two share one FrameLayout, so work done through any alias
 * shows on the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.quavotor.whabe.databinding.FragmentPostDetailsBinding;
import com.quavotor.whabe.databinding.ItemPostBinding;
import com.quavotor.whabe.databinding.LoaderBinding;

/**
 * The details screen's views (fragment_post_details) under the names its code reads: the generated
 * FragmentPostDetailsBinding's fields, with mentionList and suggestions for the tag list and
 * imageContainer for the full-image layout.
 */
public class PostDetailsBinding implements ViewBinding {
    /**
     * Kept so code can reach views of the wrapped binding that have no field here.
     */
    public final FragmentPostDetailsBinding generated;
    public final ConstraintLayout root;
    /**
     * A nested binding for the included post item, whose own fields give that item's views.
     */
    public final ItemPostBinding post;
    public final com.quavotor.whabe.utils.VoteViewHorizontal voteController;
    public final TextView commentsCount;
    public final RecyclerView commentsRecycler;
    /**
     * tagsList, mentionList and suggestions are one RecyclerView: setting an adapter through one
     * replaces the adapter seen through the others.
     */
    public final RecyclerView tagsList;
    public final RecyclerView mentionList;
    public final RecyclerView suggestions;
    public final LinearLayout sendPanel;
    public final TextInputEditText commentInput;
    public final ProgressBar loadingView;
    public final ImageView send;
    /**
     * fullImageLayout and imageContainer are the same FrameLayout, so showing or hiding either
     * toggles both.
     */
    public final FrameLayout fullImageLayout;
    public final FrameLayout imageContainer;
    public final ImageView fullImage;
    public final LoaderBinding loader;

    public PostDetailsBinding(FragmentPostDetailsBinding generated) {
        this.generated = generated;
        this.root = generated.getRoot();
        this.post = generated.post;
        this.voteController = generated.voteController;
        this.commentsCount = generated.commentsCount;
        this.commentsRecycler = generated.commentsRecycler;
        this.tagsList = generated.tagsList;
        this.mentionList = generated.tagsList;
        this.suggestions = generated.tagsList;
        this.sendPanel = generated.sendPanel;
        this.commentInput = generated.commentInput;
        this.loadingView = generated.loadingView;
        this.send = generated.send;
        this.fullImageLayout = generated.fullImageLayout;
        this.imageContainer = generated.fullImageLayout;
        this.fullImage = generated.fullImage;
        this.loader = generated.loader;
    }

    /**
     * Returns the root captured at construction.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
