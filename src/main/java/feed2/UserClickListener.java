/*
 * Forwards a tap on a follower row or its photo to FollowersAdapter's onItemClick, passing the
 * follower's id.
 */
package feed2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.viewmodels.Follower;

public final class UserClickListener implements View.OnClickListener {
    public final int actionId;
    public final FollowersAdapter adapter;
    public final Follower item;

    public UserClickListener(FollowersAdapter followersAdapter, Follower follower, int actionId) {
        this.actionId = actionId;
        this.adapter = followersAdapter;
        this.item = follower;
    }

    @Override
    public final void onClick(View view) {
        // Both branches do the same thing. onBindViewHolder uses 0 for the row root and 1 for the
        // photo, so either tap opens the same follower.
        int i = this.actionId;
        Follower follower = this.item;
        FollowersAdapter adapter = this.adapter;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(follower, "$item");
                adapter.onItemClick.invoke(follower.id);
                return;
            default:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(follower, "$item");
                adapter.onItemClick.invoke(follower.id);
                return;
        }
    }
}
