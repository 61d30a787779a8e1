/*
 * Shows post previews as rows of two images and reports taps through onPostClick. A tint and a
 * voted label cover posts the user has voted on. The rows are drawn from posts, which submitList
 * replaces with a copy of the current list once each submitted list is committed.
 * onCreateViewHolder binds the row views by hand, and each bound row gets a PostClickListener2
 * carrying its position.
 */
package feed2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quavotor.whabe.R;

import fb.ItemPostPreviewBinding;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.model.PostPreview;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.core.ImageLoadersKt;

import java.util.ArrayList;
import java.util.List;

public final class PostPreviewAdapter extends ListAdapter<PostPreview, PostPreviewAdapter.PostPreviewViewHolder> {
    public final Function2<String, List<PostPreview>, Unit> onPostClick;
    /**
     * Replaced by a fresh ArrayList on each commit rather than changed in place within this
     * adapter, so a list already handed to onPostClick keeps its contents.
     */
    public ArrayList<PostPreview> posts;

    public PostPreviewAdapter(Function2<? super String, ? super List<PostPreview>, Unit> onPostClick) {
        super(new PostPreview.PostPreviewDiffCallback());
        this.onPostClick = (Function2<String, List<PostPreview>, Unit>) (Function2) onPostClick;
        this.posts = new ArrayList<>();
    }

    @Override // androidx.recyclerview.widget.ListAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.posts.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(PostPreviewViewHolder holder, int position) {
        ItemPostPreviewBinding binding = holder.binding;
        ImageView firstImage = binding.firstImage;
        Intrinsics.checkNotNullExpressionValue(firstImage, "firstImage");
        ImageLoadersKt.loadImageCoil(firstImage, this.posts.get(position).firstImage);
        ImageView secondImage = binding.secondImage;
        Intrinsics.checkNotNullExpressionValue(secondImage, "secondImage");
        ImageLoadersKt.loadImageCoilAlt(secondImage, this.posts.get(position).secondImage);
        boolean isVoted = this.posts.get(position).postIsVoted;
        // 0 is View.VISIBLE and 8 is View.GONE; tint and votedText share the value, so they always
        // show or hide together.
        int i = isVoted ? 0 : 8;
        binding.tint.setVisibility(i);
        binding.votedText.setVisibility(i);
        // Each bind makes a new listener that captures the current position, so a recycled row
        // never keeps the position of the post it showed before.
        binding.root.setOnClickListener(new PostClickListener2(position, this));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final PostPreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching, because RecyclerView adds the row to the parent itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_post, parent, false);
        // i tracks the id being checked, so the exception names the first missing view. For
        // example, if secondImage is absent, i holds R.id.secondImage when the chain falls
        // through.
        int i = R.id.feedCardView;
        // feedCardView and postPreview are only checked for presence; the binding keeps neither of
        // them.
        if (((CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.feedCardView)) != null) {
            i = R.id.firstImage;
            ImageView firstImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.firstImage);
            if (firstImage != null) {
                i = R.id.postPreview;
                if (((LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.postPreview)) != null) {
                    i = R.id.secondImage;
                    ImageView secondImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.secondImage);
                    if (secondImage != null) {
                        i = R.id.tint;
                        ImageView tint = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tint);
                        if (tint != null) {
                            i = R.id.votedText;
                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.votedText);
                            if (textView != null) {
                                ItemPostPreviewBinding binding = new ItemPostPreviewBinding((ConstraintLayout) rootView, firstImage, secondImage, tint, textView, 1);
                                return new PostPreviewViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six required views is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final void submitList(List<PostPreview> list) {
        // posts takes the new list once the grid has been told of the changes (the diff runs in the
        // background), so getItemCount never runs ahead of the rows the grid knows.
        super.submitList(list, () -> this.posts = new ArrayList<>(getCurrentList()));
    }

    public final class PostPreviewViewHolder extends RecyclerView.ViewHolder {
        public final ItemPostPreviewBinding binding;

        public PostPreviewViewHolder(ItemPostPreviewBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
