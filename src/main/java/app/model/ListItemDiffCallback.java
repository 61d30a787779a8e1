/*
 * Serves several RecyclerView lists with one DiffUtil item callback, where the kind fixed at
 * construction decides which item type both methods cast to. Item identity uses each type's id;
 * for notifications that id is the notification id. Content sameness adds type-specific fields.
 * Any kind other than 0, 1 or 2 is treated as followers, so a mismatched kind surfaces as a
 * ClassCastException on the first comparison.
 */
package app.model;

import androidx.recyclerview.widget.DiffUtil;

import app.viewmodels.Follower;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

// One callback for several list types; kind picks notifications (0), feed items (1), user profiles (2) or followers.
public final class ListItemDiffCallback<T> extends DiffUtil.ItemCallback<T> {
    /**
     * Set once in the constructor. Values outside 0 to 2 fall through to the follower branch in
     * both methods.
     */
    public final int kind;

    public ListItemDiffCallback(int i10) {
        this.kind = i10;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        int i10 = this.kind;
        boolean zA = true;
        if (i10 == 0) {
            NotificationItem notificationItem = (NotificationItem) obj;
            NotificationItem notificationItem2 = (NotificationItem) obj2;
            // A notification counts as unchanged only when it is fully equal and also has the same
            // contentId and notificationId.
            if (!Intrinsics.areEqual(notificationItem, notificationItem2) || !Intrinsics.areEqual(notificationItem.getContentId(), notificationItem2.getContentId()) || !Intrinsics.areEqual(notificationItem.getNotificationId(), notificationItem2.getNotificationId())) {
                zA = false;
            }
        } else if (i10 == 1) {
            Post feedItem = (Post) obj;
            Post feedItem2 = (Post) obj2;
            // A feed post is expected to be either a BasePost or an AdPost; any other subtype
            // throws NoWhenBranchMatchedException.
            if (!(feedItem instanceof Post.BasePost)) {
                if (!(feedItem instanceof Post.AdPost)) {
                    throw new NoWhenBranchMatchedException();
                }
                // An ad counts as unchanged only when the other item is also an ad and the
                // first-vote value, both image states, the id and countOfSeen all match. For
                // example, the same ad with countOfSeen 3 versus 4 reports a change, so the row is
                // rebound.
                if ((feedItem2 instanceof Post.AdPost) && Intrinsics.areEqual(feedItem.getFirstVoted(), feedItem2.getFirstVoted()) && feedItem.getFirstImage().state == feedItem2.getFirstImage().state && feedItem.getSecondImage().state == feedItem2.getSecondImage().state && Intrinsics.areEqual(feedItem.getId(), feedItem2.getId())) {
                    Post.AdPost adPost = (Post.AdPost) feedItem;
                    Post.AdPost adPost2 = (Post.AdPost) feedItem2;
                    if (adPost.countOfSeen == adPost2.countOfSeen) {
                        return true;
                    }
                }
                zA = false;
            } else if (!(feedItem2 instanceof Post.BasePost) || !Intrinsics.areEqual(feedItem.getFirstVoted(), feedItem2.getFirstVoted()) || feedItem.getFirstImage().state != feedItem2.getFirstImage().state || feedItem.getSecondImage().state != feedItem2.getSecondImage().state || !Intrinsics.areEqual(feedItem.getId(), feedItem2.getId())) {
                zA = false;
            }
        } else if (i10 == 2) {
            UserProfile userProfile = (UserProfile) obj;
            UserProfile userProfile2 = (UserProfile) obj2;
            // A user profile must be fully equal and also match on id, user name and image.
            if (!Intrinsics.areEqual(userProfile, userProfile2) || !Intrinsics.areEqual(userProfile.id, userProfile2.id) || !Intrinsics.areEqual(userProfile.userName, userProfile2.userName) || !Intrinsics.areEqual(userProfile.image, userProfile2.image)) {
                zA = false;
            }
        } else {
            Follower follower = (Follower) obj;
            Follower follower2 = (Follower) obj2;
            // Followers also compare isFollowed, so toggling follow state rebinds the row even
            // when the profile data is unchanged.
            if (!Intrinsics.areEqual(follower, follower2) || !Intrinsics.areEqual(follower.id, follower2.id) || !Intrinsics.areEqual(follower.userName, follower2.userName) || !Intrinsics.areEqual(follower.image, follower2.image) || follower.isFollowed != follower2.isFollowed) {
                zA = false;
            }
        }
        return zA;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        int i10 = this.kind;
        boolean zA = true;
        if (i10 != 0) {
            if (i10 == 1) {
                Post feedItem = (Post) obj;
                Post feedItem2 = (Post) obj2;
                // A base post and an ad post are never treated as the same item even when their
                // ids match, so a change of variant shows up as a removal and an insertion.
                if (feedItem instanceof Post.BasePost) {
                    if (!(feedItem2 instanceof Post.BasePost)) {
                        return false;
                    }
                } else {
                    if (!(feedItem instanceof Post.AdPost)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    if (!(feedItem2 instanceof Post.AdPost)) {
                        return false;
                    }
                }
                if (!Intrinsics.areEqual(feedItem.getId(), feedItem2.getId())) {
                    zA = false;
                }
            } else if (i10 != 2) {
                Follower follower = (Follower) obj;
                Follower follower2 = (Follower) obj2;
                if (!Intrinsics.areEqual(follower.id, follower2.id)) {
                    zA = false;
                }
            } else {
                UserProfile userProfile = (UserProfile) obj;
                UserProfile userProfile2 = (UserProfile) obj2;
                if (!Intrinsics.areEqual(userProfile.id, userProfile2.id)) {
                    zA = false;
                }
            }
        } else {
            NotificationItem notificationItem = (NotificationItem) obj;
            NotificationItem notificationItem2 = (NotificationItem) obj2;
            // Notifications are identified by notificationId alone; contentId only affects content
            // sameness.
            if (!Intrinsics.areEqual(notificationItem.getNotificationId(), notificationItem2.getNotificationId())) {
                zA = false;
            }
        }
        return zA;
    }
}
