/*
 * Binds a list of PostCategory items to rows, each with a title, a horizontal nested list of post
 * previews and a "show" view. Each row's nested list gets a PreviewAdapter whose clicks go through
 * a PostIdHandler, which reports the category title and the clicked post id to onCategoryAction.
 * onCreateViewHolder inflates item_category and builds the binding, throwing NullPointerException
 * that names the first required child it cannot find.
 */
package feed2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.layouts.ErrorAuthorizationBinding;
import app.listeners.ClickDispatcher;
import app.listeners2.SearchCategoryNavigator;
import app.model.PostCategory;
import app.model.PostPreview;
import app.utils.CoreHelper;

import com.quavotor.whabe.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends RecyclerView.Adapter {

  public final List<PostCategory> categories;
  /**
   * Receives (category title, post id) from PostIdHandler when a preview in this category is
   * clicked.
   */
  public final Function2<String, String, Unit> onCategoryAction;

  @Override
  public final int getItemCount() {
    return this.categories.size();
  }

  public CategoryAdapter(List categories, SearchCategoryNavigator d1) {
    Intrinsics.checkNotNullParameter(categories, "categories");
    this.categories = categories;
    this.onCategoryAction = d1;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
    PostCategory category = this.categories.get(position);
    Intrinsics.checkNotNullParameter(category, "category");
    String title = category.title;
    // A nonzero resource id means a localized title exists; 0 means the raw title from the model
    // is shown as is.
    int resId = CoreHelper.getLocalizedCategoryResId(title);
    String categoryTitle =
        resId != 0
            ? ((LinearLayoutCompat) holder.binding.root).getResources().getString(resId)
            : title;
    ((TextView) holder.binding.title).setText(categoryTitle);
    RecyclerView postList = (RecyclerView) holder.binding.posts;
    ((LinearLayoutCompat) holder.binding.root).getContext();
    // Orientation 0 is horizontal, so each category's posts scroll sideways. A new manager is set
    // on every bind because recycled rows are rebound to other categories.
    postList.setLayoutManager(new LinearLayoutManager(postList.getContext(), 0, false));
    postList = (RecyclerView) holder.binding.posts;
    // One handler per bind, capturing this category so preview clicks report the right title.
    PostIdHandler postIdHandler = new PostIdHandler(this, category);
    List<PostPreview> posts = category.posts;
    postList.setAdapter(new PreviewAdapter(posts, postIdHandler));
    // Layout is suppressed when the row holds two or more posts and re-enabled otherwise. Both
    // branches are needed because a recycled row may still be suppressed from an earlier category.
    if (posts.size() >= 2) ((RecyclerView) holder.binding.posts).suppressLayout(true);
    else ((RecyclerView) holder.binding.posts).suppressLayout(false);
    ((TextView) holder.binding.show).setOnClickListener(new ClickDispatcher(this, 3, category));
  }

  public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public static final int INIT_MARKER = 0;
    public final ErrorAuthorizationBinding binding;

    public CategoryViewHolder(ErrorAuthorizationBinding binding) {
      // The binding's root must be the LinearLayoutCompat inflated from item_category.
      super((LinearLayoutCompat) binding.root);
      this.binding = binding;
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // attachToRoot is false because RecyclerView adds the row view itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
    // id is set before each lookup, so on failure it names the first missing child. For example,
    // if posts is found but show is not, id is R.id.show and the message names that view.
    int id = R.id.posts;
    RecyclerView posts = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.posts);
    if (posts != null) {
      id = R.id.show;
      TextView show = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.show);
      if (show != null) {
        id = R.id.title;
        TextView toolbarTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
        if (toolbarTitle != null) {
          ErrorAuthorizationBinding binding =
              new ErrorAuthorizationBinding((LinearLayoutCompat) view, posts, show, toolbarTitle);
          return new CategoryViewHolder(binding);
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
