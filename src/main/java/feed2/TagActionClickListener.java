/*
 * Handles taps on a follow button in a NotificationsAdapter row. Actions 0 and 2 report an
 * unfollow (false) and actions 1 and 3 a follow (true). Each one looks up the content id of the
 * item at position in the adapter's items and passes the flag and id to followListener. It then
 * asks bindFollowButton to redraw the holder's button for the new state.
 */
package feed2;

import android.view.View;

import app.model.NotificationItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TagActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final NotificationsAdapter adapter;
    public final int position;
    public final NotificationsAdapter.FollowViewHolder holder;

    public TagActionClickListener(NotificationsAdapter notificationsAdapter, int position, NotificationsAdapter.FollowViewHolder followViewHolder, int actionId) {
        this.actionId = actionId;
        this.adapter = notificationsAdapter;
        this.position = position;
        this.holder = followViewHolder;
    }

    @Override
    public final void onClick(View view) {
        String str;
        int i = this.actionId;
        // position is fixed when the listener is made, but items is read at tap time, so the id
        // sent belongs to whatever item sits at that position then.
        int position = this.position;
        NotificationsAdapter.FollowViewHolder holder = this.holder;
        NotificationsAdapter adapter = this.adapter;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // Example: if items is null, or its entry or that entry's content id is null, the
                // call becomes followListener(false, "").
                Boolean valueOf = Boolean.valueOf(false);
                List<NotificationItem> list = adapter.items;
                if (list == null) {
                    str = "";
                } else {
                    // A non-null items must hold at least position + 1 entries, or get throws
                    // IndexOutOfBoundsException; a null entry is allowed and falls back to "".
                    NotificationItem item = list.get(position);
                    str = "";
                    if (item != null) {
                        String contentId = item.getContentId();
                        if (contentId != null) {
                            str = contentId;
                        }
                    }
                }
                // The listener is told first and the button is redrawn afterwards, with the same
                // false flag.
                adapter.followListener.invoke(valueOf, str);
                adapter.bindFollowButton(holder, false, position);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // Same lookup as case 0 but with the flag set to true; contentId2 starts as "" and
                // is overwritten only by a non-null content id.
                Boolean valueOf2 = Boolean.valueOf(true);
                List<NotificationItem> list2 = adapter.items;
                String contentId2 = "";
                if (list2 != null) {
                    NotificationItem item2 = list2.get(position);
                    if (item2 != null) {
                        String contentId3 = item2.getContentId();
                        if (contentId3 != null) {
                            contentId2 = contentId3;
                        }
                    }
                }
                adapter.followListener.invoke(valueOf2, contentId2);
                // Redraws the button as followed, matching the true just reported.
                adapter.bindFollowButton(holder, true, position);
                return;
            // Case 2 behaves exactly as case 0, and the default exactly as case 1.
            case 2:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Boolean valueOf3 = Boolean.valueOf(false);
                List<NotificationItem> list3 = adapter.items;
                if (list3 == null) {
                    str = "";
                } else {
                    NotificationItem item3 = list3.get(position);
                    str = "";
                    if (item3 != null) {
                        String contentId4 = item3.getContentId();
                        if (contentId4 != null) {
                            str = contentId4;
                        }
                    }
                }
                adapter.followListener.invoke(valueOf3, str);
                adapter.bindFollowButton(holder, false, position);
                return;
            default:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Boolean valueOf4 = Boolean.valueOf(true);
                List<NotificationItem> list4 = adapter.items;
                String contentId5 = "";
                if (list4 != null) {
                    NotificationItem item4 = list4.get(position);
                    if (item4 != null) {
                        String contentId6 = item4.getContentId();
                        if (contentId6 != null) {
                            contentId5 = contentId6;
                        }
                    }
                }
                adapter.followListener.invoke(valueOf4, contentId5);
                adapter.bindFollowButton(holder, true, position);
                return;
        }
    }
}
