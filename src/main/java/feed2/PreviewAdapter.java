/*
 * Binds PostPreview items into cards, each with two images and a voted overlay; CategoryAdapter
 * uses it for the horizontal list inside each category row. Each card's root gets a
 * ClickDispatcher built with code 2 and its preview, and onItemClick is the PostIdHandler that
 * turns a post id into a category action. onCreateViewHolder inflates item_category_preview,
 * checks each required child in turn and throws NullPointerException naming the first one it
 * cannot find.
 */
package feed2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ItemPostPreviewBinding;
import app.core.ImageLoadersKt;
import app.listeners.ClickDispatcher;
import app.model.PostPreview;

import com.quavotor.whabe.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewAdapter extends RecyclerView.Adapter {

  /**
   * The caller's list is stored as given; item count and binding both read it by position.
   */
  public final List<PostPreview> items;
  /**
   * Receives a post id; CategoryAdapter supplies a PostIdHandler here.
   */
  public final Function1<String, Unit> onItemClick;

  public PreviewAdapter(List data, PostIdHandler onItemClick) {
    Intrinsics.checkNotNullParameter(data, "data");
    this.items = data;
    this.onItemClick = onItemClick;
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    PreviewViewHolder holder = (PreviewViewHolder) viewHolder;
    PostPreview preview = this.items.get(position);
    Intrinsics.checkNotNullParameter(preview, "preview");
    ItemPostPreviewBinding binding = holder.binding;
    ImageView image = binding.firstImage;
    Intrinsics.checkNotNullExpressionValue(image, "firstImage");
    // The two images go through different loader helpers, loadImageCoil for the first and
    // loadImageCoilAlt for the second.
    ImageLoadersKt.loadImageCoil(image, preview.firstImage);
    image = binding.secondImage;
    Intrinsics.checkNotNullExpressionValue(image, "secondImage");
    ImageLoadersKt.loadImageCoilAlt(image, preview.secondImage);
    // The tint and voted text show only for voted posts and are hidden with GONE otherwise. Both
    // are set on every bind so recycled cards don't keep an earlier post's state.
    int visibility = preview.postIsVoted ? View.VISIBLE : View.GONE;
    binding.tint.setVisibility(visibility);
    binding.votedText.setVisibility(visibility);
    // Each bind makes a new listener built with code 2 and this preview.
    ClickDispatcher clickListener = new ClickDispatcher(this, 2, preview);
    binding.root.setOnClickListener(clickListener);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_category_preview, parent, false);
    // id follows each lookup, so the message names the first missing child. For example, if
    // firstImage is found but postPreview is not, id is R.id.postPreview.
    int id = R.id.feedCardView;
    // feedCardView and postPreview are only checked to exist; they are not passed to the binding.
    if ((CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.feedCardView) != null) {
      id = R.id.firstImage;
      ImageView firstImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.firstImage);
      if (firstImage != null) {
        id = R.id.postPreview;
        if ((LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.postPreview) != null) {
          id = R.id.secondImage;
          ImageView secondImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.secondImage);
          if (secondImage != null) {
            id = R.id.tint;
            ImageView tint = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tint);
            if (tint != null) {
              id = R.id.votedText;
              TextView votedText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.votedText);
              if (votedText != null) {
                ItemPostPreviewBinding binding =
                    new ItemPostPreviewBinding(
                        (ConstraintLayout) view, firstImage, secondImage, tint, votedText, 0);
                return new PreviewViewHolder(binding);
              }
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public static final int INIT_MARKER = 0;
    public final ItemPostPreviewBinding binding;

    public PreviewViewHolder(ItemPostPreviewBinding binding) {
      // The holder's item view is the ConstraintLayout root of the inflated card.
      super(binding.root);
      this.binding = binding;
    }
  }
}
