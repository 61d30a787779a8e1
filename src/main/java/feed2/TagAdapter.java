/*
 * Shows tagged user profiles as rows, each with a green name, a cropped photo and a premium icon,
 * and hooks the row and the icon to click handlers. Row count and bound items come from the
 * ListAdapter's current list via getCurrentList and getItem. submitList also copies each committed
 * list into tags. onCreateViewHolder binds the five required child views by hand and throws if any
 * is missing.
 */
package feed2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher;
import bb.ItemTagBinding;
import com.quavotor.whabe.R;
import ui.ClickHandler;
import kotlin.Unit;
import app.model.ListItemDiffCallback;
import app.model.UserProfile;
import app.listeners2.AddClickLambda;
import app.listeners2.TagClickLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.core.ImageLoadersKt;

import java.util.ArrayList;
import java.util.List;

public final class TagAdapter extends ListAdapter<UserProfile, TagAdapter.TagViewHolder> {
    public final Function0<Unit> onAddClick;
    public final Function1<UserProfile, Unit> onTagClick;
    /**
     * Copy of the submitted list. getItemCount and onBindViewHolder read the ListAdapter's list,
     * which changes only when the rows are told of the change.
     */
    public final ArrayList<UserProfile> tags;

    public TagAdapter(AddClickLambda onAddClick, TagClickLambda onTagClick) {
        super(new ListItemDiffCallback(2));
        // The lambda classes are assigned to Function1 and Function0 fields, so each must
        // implement that function type.
        this.onTagClick = onTagClick;
        this.onAddClick = onAddClick;
        this.tags = new ArrayList<>();
    }

    @Override // androidx.recyclerview.widget.ListAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Matches the list that getItem reads in onBindViewHolder, so every bound position is in
        // range of that same list.
        return getCurrentList().size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(TagViewHolder holder, int position) {
        // getItem returns the element of the committed list at position; it must be non-null or
        // checkNotNullParameter throws.
        UserProfile item = getItem(position);
        Intrinsics.checkNotNullParameter(item, "item");
        ItemTagBinding binding = holder.binding;
        ((TextView) binding.profileName).setText(item.userName);
        TextView textView = (TextView) binding.profileName;
        // The color is set on every bind, so a recycled row always shows the name in
        // primary_green.
        textView.setTextColor(textView.getContext().getColor(R.color.primary_green));
        ImageView profilePhoto = (ImageView) binding.profilePhoto;
        Intrinsics.checkNotNullExpressionValue(profilePhoto, "profilePhoto");
        ImageLoadersKt.loadImageCroppedAlt(profilePhoto, item.image);
        ImageView ivPremium = (ImageView) binding.premiumIcon;
        // 0 shows the premium icon and 8 hides it for users who are not premium.
        ivPremium.setVisibility(item.premium ? 0 : 8);
        ivPremium.setOnClickListener(new ClickHandler(6, this));
        binding.getRoot().setOnClickListener(new ClickDispatcher(this, 9, item));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false);
        // i is moved to each id before its lookup, so the exception names the first missing view.
        // For example, a layout without profilePhotoArea fails with that id.
        int i = R.id.premiumIcon;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.premiumIcon);
        if (imageView != null) {
            i = R.id.profile;
            // profile and profilePhotoArea are passed into the binding as well, so all five views
            // are required.
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.profile);
            if (linearLayoutCompat != null) {
                i = R.id.profileName;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.profileName);
                if (textView != null) {
                    i = R.id.profilePhoto;
                    ImageView profilePhoto = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.profilePhoto);
                    if (profilePhoto != null) {
                        i = R.id.profilePhotoArea;
                        FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.profilePhotoArea);
                        if (frameLayout != null) {
                            ItemTagBinding binding = new ItemTagBinding((ConstraintLayout) rootView, imageView, linearLayoutCompat, textView, profilePhoto, frameLayout);
                            return new TagViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Thrown only if a required view is absent from the inflated item_tag layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final void submitList(List<UserProfile> list) {
        // list must not be null: addAll throws NullPointerException. tags changes when the
        // ListAdapter commits the list.
        super.submitList(list, () -> {
            this.tags.clear();
            this.tags.addAll(list);
        });
    }

    /**
     * Holds the binding made in onCreateViewHolder, so each bind reaches the row's views without
     * new lookups.
     */
    public final class TagViewHolder extends RecyclerView.ViewHolder {
        public final ItemTagBinding binding;

        public TagViewHolder(ItemTagBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
