/*
 * Shows followers as rows, each with a name, a cropped profile photo, a premium icon and a follow
 * button, and routes taps to the callbacks passed in. The rows come from items, which submitList
 * refills on commit. On bind, followingCheck decides whether the button offers unfollow or follow.
 * A tap goes through FollowClickListener, which reports the change via onFollowChanged and then
 * calls FollowerViewHolder.setFollowState. That method restyles the button and installs a listener
 * for the opposite action, so each tap toggles. Taps on the row or the photo pass the follower id
 * to onItemClick.
 */
package feed2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quavotor.whabe.R;
import com.quavotor.whabe.databinding.ItemFollowerBinding;
import com.quavotor.whabe.model.ApplicationInfo;

import ui.ClickHandler;
import kotlin.Unit;
import app.model.ListItemDiffCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.core.ImageLoadersKt;
import app.viewmodels.Follower;

import java.util.ArrayList;
import java.util.List;

public final class FollowersAdapter extends ListAdapter<Follower, FollowersAdapter.FollowerViewHolder> {
    /**
     * Called with a follower id during bind; true means the button starts in the unfollow state.
     */
    public final Function1<String, Boolean> followingCheck;
    /**
     * Receives true to follow or false to unfollow, then the follower id.
     */
    public final Function2<Boolean, String, Unit> onFollowChanged;
    public final Function1<String, Unit> onItemClick;
    public final Function0<Unit> onRefresh;
    /**
     * Copy of the last list committed through submitList (empty for null). getItemCount and
     * onBindViewHolder read it.
     */
    public final ArrayList<Follower> items;

    public FollowersAdapter(Function2<? super Boolean, ? super String, Unit> onFollowChanged, Function1<? super String, Unit> onItemClick, Function1<? super String, Boolean> followingCheck, Function0<Unit> onRefresh) {
        super(new ListItemDiffCallback(3));
        // Unchecked casts narrow the wildcard function types so the fields can be invoked with
        // Boolean and String arguments.
        this.onFollowChanged = (Function2<Boolean, String, Unit>) onFollowChanged;
        this.onItemClick = (Function1<String, Unit>) onItemClick;
        this.followingCheck = (Function1<String, Boolean>) followingCheck;
        this.onRefresh = onRefresh;
        this.items = new ArrayList<>();
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final void submitList(List<Follower> list) {
        // items changes when the ListAdapter commits the list; a null list empties it.
        super.submitList(list, () -> {
            this.items.clear();
            if (list != null) {
                this.items.addAll(list);
            }
        });
    }

    @Override // androidx.recyclerview.widget.ListAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(FollowerViewHolder holder, int position) {
        // Reads items rather than getItem, so the row shows the list as last committed through
        // submitList.
        Follower item = this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        ItemFollowerBinding binding = holder.binding;
        binding.profileName.setText(item.userName);
        String followerId = item.id;
        Button cardFollowBtn = binding.followBtn;
        // The button is hidden (8, View.GONE) only on the registered user's own row; areEqual also
        // copes with a null id.
        if (!Intrinsics.areEqual(followerId, ApplicationInfo.INSTANCE.getRegisteredUserId2())) {
            cardFollowBtn.setVisibility(0);
            // Example: if followingCheck("a") is true, the button reads unfollow and a tap sends
            // (false, "a") through action 0. Otherwise it reads follow and action 1 sends (true,
            // "a").
            if (this.followingCheck.invoke(followerId).booleanValue()) {
                cardFollowBtn.setSelected(true);
                cardFollowBtn.setTextColor(cardFollowBtn.getContext().getColor(R.color.gray));
                cardFollowBtn.setText(cardFollowBtn.getContext().getText(R.string.unfollow));
                cardFollowBtn.setOnClickListener(new FollowClickListener(this, item, holder, 0));
            } else {
                cardFollowBtn.setSelected(false);
                cardFollowBtn.setTextColor(cardFollowBtn.getContext().getColor(R.color.white));
                cardFollowBtn.setText(cardFollowBtn.getContext().getText(R.string.follow));
                cardFollowBtn.setOnClickListener(new FollowClickListener(this, item, holder, 1));
            }
        } else {
            cardFollowBtn.setVisibility(8);
        }
        ImageView cardUserImage = binding.profilePhoto;
        Intrinsics.checkNotNullExpressionValue(cardUserImage, "profilePhoto");
        ImageLoadersKt.loadImageCroppedAlt(cardUserImage, item.image);
        // The row and the photo each get their own listener, and both pass item.id to onItemClick.
        binding.getRoot().setOnClickListener(new UserClickListener(this, item, 0));
        cardUserImage.setOnClickListener(new UserClickListener(this, item, 1));
        ImageView imageView = binding.premiumIcon;
        // The premium icon is visible (0) only for premium followers and gone (8) otherwise.
        imageView.setVisibility(item.premium ? 0 : 8);
        imageView.setOnClickListener(new ClickHandler(5, this));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final FollowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new FollowerViewHolder(ItemFollowerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public final class FollowerViewHolder extends RecyclerView.ViewHolder {
        public final ItemFollowerBinding binding;

        public FollowerViewHolder(ItemFollowerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Restyles the button to match isFollow without consulting followingCheck. True gives the
         * selected gray unfollow look, whose tap runs action 2 (unfollow). False gives the white
         * follow look, whose tap runs action 3 (follow).
         */
        public final void setFollowState(boolean isFollow, Follower follower) {
            ItemFollowerBinding binding = this.binding;
            FollowersAdapter followersAdapter = FollowersAdapter.this;
            if (isFollow) {
                binding.followBtn.setSelected(true);
                Button button = binding.followBtn;
                button.setTextColor(button.getContext().getColor(R.color.gray));
                button.setText(button.getContext().getText(R.string.unfollow));
                button.setOnClickListener(new FollowClickListener(followersAdapter, follower, this, 2));
                return;
            }
            binding.followBtn.setSelected(false);
            Button button2 = binding.followBtn;
            button2.setTextColor(button2.getContext().getColor(R.color.white));
            button2.setText(button2.getContext().getText(R.string.follow));
            button2.setOnClickListener(new FollowClickListener(followersAdapter, follower, this, 3));
        }
    }
}
