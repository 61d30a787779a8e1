/*
 * Immutable row model for one comment, with value equality over all six fields. Its DiffUtil
 * callback lets a RecyclerView adapter match comments by id and detect changed content. authorName
 * is the only field that may be null, and hashCode counts a null name as 0.
 */
package app.model;

import android.net.Uri;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Date;


import kotlin.jvm.internal.Intrinsics;

public final class CommentUI {

    public final Uri authorImage;

    public final String authorName;

    public final String authorId;

    public final String id;

    public final String comment;

    public final Date date;

    public static final class CommentDiffCallback extends DiffUtil.ItemCallback {
        // Same contents: equal objects with matching id and comment text.
        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            CommentUI commentUI = (CommentUI) obj;
            CommentUI commentUI2 = (CommentUI) obj2;
            // Because equals compares every field, a change in author name, author image, author
            // id or date also marks the row as changed and causes it to be rebound.
            return Intrinsics.areEqual(commentUI, commentUI2) && Intrinsics.areEqual(commentUI.id, commentUI2.id) && Intrinsics.areEqual(commentUI.comment, commentUI2.comment);
        }

        // Same item: matching id.
        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            CommentUI commentUI = (CommentUI) obj;
            CommentUI commentUI2 = (CommentUI) obj2;
            // Two comments with the same id count as one row even if their text differs, so
            // DiffUtil reports an update rather than a removal and an insertion.
            return Intrinsics.areEqual(commentUI.id, commentUI2.id);
        }
    }

    /**
     * Parameters arrive in the order id, authorName, authorImage, authorId, comment, date, which
     * differs from the order the fields are declared in. authorName alone is not checked and may
     * be null.
     */
    public CommentUI(String str, String str2, Uri uri, String str3, String str4, Date date) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(uri, "authorImage");
        Intrinsics.checkNotNullParameter(str3, "authorId");
        Intrinsics.checkNotNullParameter(str4, "comment");
        Intrinsics.checkNotNullParameter(date, "date");
        this.id = str;
        this.authorName = str2;
        this.authorImage = uri;
        this.authorId = str3;
        this.comment = str4;
        this.date = date;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommentUI)) {
            return false;
        }
        CommentUI other2 = (CommentUI) other;
        if (!Intrinsics.areEqual(this.id, other2.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authorName, other2.authorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authorImage, other2.authorImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authorId, other2.authorId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.comment, other2.comment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, other2.date)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields as h*31 + next, in the order id, authorName, authorImage, authorId,
        // comment, date. For example, id "a" (hash 97) with a null authorName starts at 97*31 + 0
        // = 3007, before the image hash is added.
        return this.date.hashCode() + (((this.authorImage.hashCode() + (this.id.hashCode() * 31 + (this.authorName == null ? 0 : this.authorName.hashCode())) * 31) * 31 + this.authorId.hashCode()) * 31 + this.comment.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("CommentUI(id=");
        sb2.append(this.id);
        sb2.append(", authorName=");
        sb2.append(this.authorName);
        sb2.append(", authorImage=");
        sb2.append(this.authorImage);
        sb2.append(", authorId=");
        sb2.append(this.authorId);
        sb2.append(", comment=");
        sb2.append(this.comment);
        sb2.append(", date=");
        sb2.append(this.date);
        sb2.append(')');
        return sb2.toString();
    }
}
