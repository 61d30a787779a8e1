/*
 * Immutable value pairing a section title with the post previews listed under it. Both are
 * required non-null at construction, and equality, hashing and text form derive from the two
 * fields.
 */
package app.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PostCategory {
    public final String title;
    public final List<PostPreview> posts;

    public PostCategory(String title, List<PostPreview> posts) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(posts, "posts");
        this.title = title;
        this.posts = posts;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PostCategory)) return false;
        PostCategory postCategory = (PostCategory) other;
        if (!Intrinsics.areEqual(this.title, postCategory.title)) return false;
        // List equality compares the previews element by element in order, so the same posts in a
        // different order make categories unequal.
        if (!Intrinsics.areEqual(this.posts, postCategory.posts)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return (title.hashCode() * 31) + posts.hashCode();
    }

    @Override
    public String toString() {
        return "UICategory(title=" + title + ", posts=" + posts + ")";
    }
}
