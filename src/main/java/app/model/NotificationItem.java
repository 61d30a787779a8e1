/*
 * Models entries in a notification list through three variants: an account entry with a message,
 * an optional image and a followed flag; a comment entry with styled text, a profile image, a post
 * and two image URIs; and a post entry with a post, two image URIs, styled text and an optional
 * icon. Each variant passes its two ids to the base constructor and also keeps its own copies,
 * which its overridden getters return. ListItemDiffCallback reads those getters to identify
 * notification rows and compare their content. Each variant's equality and hashing cover only the
 * fields that variant declares.
 */
package app.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spanned;

import com.quavotor.whabe.model.FSPost;


import kotlin.jvm.internal.Intrinsics;

public abstract class NotificationItem {

    /**
     * Holds the same value the subclass passed to super. Each subclass declares a field with the
     * same name that shadows this one, and the subclass getters read the shadowing field.
     */
    public final String contentId;

    public final String notificationId;

    /**
     * Equality covers all five fields, so a change in the followed flag alone makes two otherwise
     * identical entries unequal, and ListItemDiffCallback then rebinds the row.
     */
    public static final class NotificationAccount extends NotificationItem {

        public final String accountMessage;

        public final String contentId;

        public final Uri image;
        public final boolean isFollowed;

        public final String notificationId;

        /**
         * contentId, notificationId and accountMessage must be non-null. The image may be null;
         * hashCode treats a null image as 0.
         */
        public NotificationAccount(String str, String str2, String str3, Uri uri, boolean z10) {
            super(str, str2);
            Intrinsics.checkNotNullParameter(str, "contentId");
            Intrinsics.checkNotNullParameter(str2, "notificationId");
            Intrinsics.checkNotNullParameter(str3, "accountMessage");
            this.contentId = str;
            this.notificationId = str2;
            this.accountMessage = str3;
            this.image = uri;
            this.isFollowed = z10;
        }

        @Override
        public final String getContentId() {
            return this.contentId;
        }

        @Override
        public final String getNotificationId() {
            return this.notificationId;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotificationAccount)) {
                return false;
            }
            NotificationAccount other2 = (NotificationAccount) other;
            if (!Intrinsics.areEqual(this.contentId, other2.contentId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.notificationId, other2.notificationId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.accountMessage, other2.accountMessage)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.image, other2.image)) {
                return false;
            }
            if (this.isFollowed == other2.isFollowed) {
                return true;
            }
            return false;
        }

        public final int hashCode() {
            // Folds contentId, notificationId and accountMessage as h*31 + next, adds the image
            // hash (0 when null), multiplies by 31, and finally adds the flag. For example, with a
            // null image and isFollowed true, the result is (((c*31 + n)*31 + a)*31)*31 + 1, where
            // c, n and a are the hashes of the three strings.
            int iHashCode = ((this.image == null ? 0 : this.image.hashCode()) + ((this.contentId.hashCode() * 31 + this.notificationId.hashCode()) * 31 + this.accountMessage.hashCode()) * 31) * 31;
            boolean z10 = this.isFollowed;
            // i10 starts at 1 and is set to 0 only when the flag is false, so the flag contributes
            // 1 for true and 0 for false.
            int i10 = 1;
            if (!z10) {
                i10 = z10 ? 1 : 0;
            }
            return iHashCode + i10;
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("NotificationAccount(contentId=");
            sb2.append(this.contentId);
            sb2.append(", notificationId=");
            sb2.append(this.notificationId);
            sb2.append(", accountMessage=");
            sb2.append(this.accountMessage);
            sb2.append(", image=");
            sb2.append(this.image);
            sb2.append(", isFollowed=");
            sb2.append(this.isFollowed);
            sb2.append(')');
            return sb2.toString();
        }
    }

    /**
     * Only the two ids are null-checked in the constructor, yet hashCode calls hashCode on all
     * seven fields, so hashing an instance requires every field to be set.
     */
    public static final class NotificationComment extends NotificationItem {

        public final String contentId;

        public final Uri first;

        public final Spanned nameAndComment;

        public final String notificationId;

        public final FSPost post;

        public final Uri profile;

        public final Uri second;

        /**
         * Arguments come in the order contentId, notificationId, nameAndComment, profile, post,
         * first, second. The post parameter is typed as FSPost.BasePost while the field holds the
         * wider FSPost.
         */
        public NotificationComment(String str, String str2, Spanned spanned, Uri uri, FSPost.BasePost basePost, Uri uri2, Uri uri3) {
            super(str, str2);
            Intrinsics.checkNotNullParameter(str, "contentId");
            Intrinsics.checkNotNullParameter(str2, "notificationId");
            this.contentId = str;
            this.notificationId = str2;
            this.nameAndComment = spanned;
            this.profile = uri;
            this.post = basePost;
            this.first = uri2;
            this.second = uri3;
        }

        @Override
        public final String getContentId() {
            return this.contentId;
        }

        @Override
        public final String getNotificationId() {
            return this.notificationId;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotificationComment)) {
                return false;
            }
            NotificationComment other2 = (NotificationComment) other;
            if (!Intrinsics.areEqual(this.contentId, other2.contentId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.notificationId, other2.notificationId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.nameAndComment, other2.nameAndComment)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.profile, other2.profile)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.post, other2.post)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.first, other2.first)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.second, other2.second)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Each step is h*31 + next, in the order contentId, notificationId, nameAndComment,
            // profile, post, first, second, so reordering the fields changes every hash value.
            return this.second.hashCode() + ((this.first.hashCode() + ((this.post.hashCode() + ((this.profile.hashCode() + ((this.nameAndComment.hashCode() + (this.contentId.hashCode() * 31 + this.notificationId.hashCode()) * 31) * 31)) * 31)) * 31)) * 31);
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("NotificationComment(contentId=");
            sb2.append(this.contentId);
            sb2.append(", notificationId=");
            sb2.append(this.notificationId);
            sb2.append(", nameAndComment=");
            sb2.append(this.nameAndComment);
            sb2.append(", profile=");
            sb2.append(this.profile);
            sb2.append(", post=");
            sb2.append(this.post);
            sb2.append(", first=");
            sb2.append(this.first);
            sb2.append(", second=");
            sb2.append(this.second);
            sb2.append(')');
            return sb2.toString();
        }
    }

    /**
     * The icon is the only field that hashCode treats as possibly null. All the other fields are
     * dereferenced when hashing.
     */
    public static final class NotificationPost extends NotificationItem {

        public final Drawable icon;

        public final String contentId;

        public final Uri first;

        public final String notificationId;

        public final FSPost post;

        public final Uri second;

        public final Spanned descriptionId;

        /**
         * Arguments come in the order contentId, notificationId, post, first, second,
         * descriptionId, icon. As in NotificationComment, the post parameter is narrower than its
         * field.
         */
        public NotificationPost(String str, String str2, FSPost.BasePost basePost, Uri uri, Uri uri2, Spanned spanned, Drawable drawable) {
            super(str, str2);
            Intrinsics.checkNotNullParameter(str, "contentId");
            Intrinsics.checkNotNullParameter(str2, "notificationId");
            this.contentId = str;
            this.notificationId = str2;
            this.post = basePost;
            this.first = uri;
            this.second = uri2;
            this.descriptionId = spanned;
            this.icon = drawable;
        }

        @Override
        public final String getContentId() {
            return this.contentId;
        }

        @Override
        public final String getNotificationId() {
            return this.notificationId;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotificationPost)) {
                return false;
            }
            NotificationPost other2 = (NotificationPost) other;
            if (!Intrinsics.areEqual(this.contentId, other2.contentId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.notificationId, other2.notificationId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.post, other2.post)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.first, other2.first)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.second, other2.second)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.descriptionId, other2.descriptionId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.icon, other2.icon)) {
                // Drawable keeps Object's identity-based equals, so two entries match here only
                // when they hold the same drawable instance.
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Folds contentId, notificationId, post, first, second and descriptionId as h*31 +
            // next, then adds the icon's hash, with 0 for a null icon.
            int iHashCode = (this.post.hashCode() + (this.contentId.hashCode() * 31 + this.notificationId.hashCode()) * 31) * 31;
            int iHashCode2 = (this.descriptionId.hashCode() + ((this.second.hashCode() + ((this.first.hashCode() + iHashCode) * 31)) * 31)) * 31;
            Drawable drawable = this.icon;
            return iHashCode2 + (drawable == null ? 0 : drawable.hashCode());
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("NotificationPost(contentId=");
            sb2.append(this.contentId);
            sb2.append(", notificationId=");
            sb2.append(this.notificationId);
            sb2.append(", post=");
            sb2.append(this.post);
            sb2.append(", first=");
            sb2.append(this.first);
            sb2.append(", second=");
            sb2.append(this.second);
            sb2.append(", descriptionId=");
            sb2.append(this.descriptionId);
            sb2.append(", icon=");
            sb2.append(this.icon);
            sb2.append(')');
            return sb2.toString();
        }
    }

    /**
     * Subclasses call this constructor before their own null checks, so the base fields are
     * assigned first and a null id then fails in the subclass's check.
     */
    public NotificationItem(String str, String str2) {
        this.contentId = str;
        this.notificationId = str2;
    }

    /**
     * Returns the base copy. Every subclass shown overrides this getter and the next one to return
     * its own field, which holds the same value.
     */
    public String getContentId() {
        return this.contentId;
    }

    public String getNotificationId() {
        return this.notificationId;
    }
}
