/*
 * Immutable preview of a post with two image URIs, a voted flag and a timestamp, plus a DiffUtil
 * callback that identifies previews by id. Content counts as changed when any field differs. The
 * timestamp is compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
 */
package app.model;

import android.net.Uri;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class PostPreview {

    public final Uri firstImage;

    public final String id;
    public final boolean postIsVoted;

    public final Uri secondImage;
    public final double timestamp;

    public static final class PostPreviewDiffCallback extends DiffUtil.ItemCallback {
        // Same contents: equal objects with matching images and vote state.
        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            PostPreview postPreview = (PostPreview) obj;
            PostPreview postPreview2 = (PostPreview) obj2;
            // Because equals also covers the timestamp, a preview whose timestamp alone changed
            // still counts as changed content and is rebound.
            return Intrinsics.areEqual(postPreview, postPreview2) && Intrinsics.areEqual(postPreview.firstImage, postPreview2.firstImage) && Intrinsics.areEqual(postPreview.secondImage, postPreview2.secondImage) && postPreview.postIsVoted == postPreview2.postIsVoted;
        }

        // Same item: matching id.
        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            PostPreview postPreview = (PostPreview) obj;
            PostPreview postPreview2 = (PostPreview) obj2;
            return Intrinsics.areEqual(postPreview.id, postPreview2.id);
        }
    }

    /**
     * id and both image URIs must be non-null. The voted flag and the timestamp are stored without
     * any checks.
     */
    public PostPreview(String str, Uri uri, Uri uri2, boolean z10, double d10) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(uri, "firstImage");
        Intrinsics.checkNotNullParameter(uri2, "secondImage");
        this.id = str;
        this.firstImage = uri;
        this.secondImage = uri2;
        this.postIsVoted = z10;
        this.timestamp = d10;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PostPreview)) {
            return false;
        }
        PostPreview other2 = (PostPreview) other;
        if (!Intrinsics.areEqual(this.id, other2.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstImage, other2.firstImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondImage, other2.secondImage)) {
            return false;
        }
        // Double.compare keeps equals consistent with Double.hashCode: NaN matches NaN, and 0.0
        // does not match -0.0, which ordinary == would treat the other way round in both cases.
        return this.postIsVoted == other2.postIsVoted && Double.compare(this.timestamp, other2.timestamp) == 0;
    }

    public final int hashCode() {
        int iHashCode = (this.secondImage.hashCode() + ((this.firstImage.hashCode() + (this.id.hashCode() * 31)) * 31)) * 31;
        // The voted flag adds 1 or 0 before the last multiplication by 31, and the timestamp hash
        // is added last. This follows the field order id, firstImage, secondImage, postIsVoted,
        // timestamp.
        return Double.hashCode(this.timestamp) + ((iHashCode + (this.postIsVoted ? 1 : 0)) * 31);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("PostPreview(id=");
        sb2.append(this.id);
        sb2.append(", firstImage=");
        sb2.append(this.firstImage);
        sb2.append(", secondImage=");
        sb2.append(this.secondImage);
        sb2.append(", postIsVoted=");
        sb2.append(this.postIsVoted);
        sb2.append(", timestamp=");
        sb2.append(this.timestamp);
        sb2.append(')');
        return sb2.toString();
    }
}
