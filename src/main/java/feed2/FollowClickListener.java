/*
 * Handles a tap on a follower row's follow button for FollowersAdapter. Actions 0 and 2 report an
 * unfollow (false) and actions 1 and 3 a follow (true) through the adapter's onFollowChanged, with
 * the follower's id. The holder's setFollowState then flips the button to the opposite state.
 * Actions 0 and 1 come from onBindViewHolder and flip the button only when the registered user id
 * is non-empty. Actions 2 and 3 come from setFollowState and always flip it.
 */
package feed2;

import android.view.View;

import com.quavotor.whabe.model.ApplicationInfo;

import kotlin.jvm.internal.Intrinsics;
import app.viewmodels.Follower;

public final class FollowClickListener implements View.OnClickListener {
    public final int actionId;
    public final FollowersAdapter adapter;
    public final Follower follower;
    public final FollowersAdapter.FollowerViewHolder holder;

    public FollowClickListener(FollowersAdapter followersAdapter, Follower follower, FollowersAdapter.FollowerViewHolder followerViewHolder, int actionId) {
        this.actionId = actionId;
        this.adapter = followersAdapter;
        this.follower = follower;
        this.holder = followerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Starts true and is cleared when the registered user id is empty, so in that case the
        // button keeps its bound state while the callback still runs.
        boolean z = true;
        int i = this.actionId;
        Follower follower = this.follower;
        FollowersAdapter.FollowerViewHolder holder = this.holder;
        FollowersAdapter adapter = this.adapter;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(follower, "$follower");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                adapter.onFollowChanged.invoke(false, follower.id);
                if (ApplicationInfo.INSTANCE.getRegisteredUserId2().length() <= 0) {
                    z = false;
                }
                if (z) {
                    holder.setFollowState(false, follower);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(follower, "$follower");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                adapter.onFollowChanged.invoke(true, follower.id);
                if (ApplicationInfo.INSTANCE.getRegisteredUserId2().length() <= 0) {
                    z = false;
                }
                if (z) {
                    holder.setFollowState(true, follower);
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(follower, "$follower");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                adapter.onFollowChanged.invoke(false, follower.id);
                // No id check here, so a button already switched by setFollowState keeps toggling
                // on each tap: unfollow, then follow, then unfollow, and so on.
                holder.setFollowState(false, follower);
                return;
            default:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(follower, "$follower");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                adapter.onFollowChanged.invoke(true, follower.id);
                holder.setFollowState(true, follower);
                return;
        }
    }
}
