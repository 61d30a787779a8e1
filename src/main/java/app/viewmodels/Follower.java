/*
 * Immutable value describing one follower: id, user name, image Uri and two flags. Equality,
 * hashing and text form all use all five fields, so two instances with the same values behave as
 * equal keys in sets and maps.
 */
package app.viewmodels;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class Follower {
    public final String id;
    public final String userName;
    public final Uri image;
    public final boolean isFollowed;
    public final boolean premium;

    /**
     * id, userName and image must be non-null; a null one makes the Kotlin null check throw before
     * any field is set.
     */
    public Follower(String id, String userName, Uri image, boolean isFollowed, boolean premium) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(image, "image");
        this.id = id;
        this.userName = userName;
        this.image = image;
        this.isFollowed = isFollowed;
        this.premium = premium;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Follower)) {
            return false;
        } else {
            Follower follower = (Follower) other;
            if (!Intrinsics.areEqual(this.id, follower.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userName, follower.userName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.image, follower.image)) {
                return false;
            } else if (this.isFollowed != follower.isFollowed) {
                return false;
            } else {
                return this.premium == follower.premium;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order with multiplier 31, counting each flag as 1 for true. For
        // example, take id, name and image hashes all 0, isFollowed true and premium false: the
        // steps give 0, 0, 0, then 0 + 1 = 1, then 1 * 31 + 0 = 31.
        int result = this.id.hashCode() * 31;
        result = (result + this.userName.hashCode()) * 31;
        result = (result + this.image.hashCode()) * 31;
        result = result + (this.isFollowed ? 1 : 0);
        return result * 31 + (this.premium ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "Follower(id=" + this.id + ", userName=" + this.userName + ", image=" + this.image + ", isFollowed=" + this.isFollowed + ", premium=" + this.premium + ')';
    }
}
