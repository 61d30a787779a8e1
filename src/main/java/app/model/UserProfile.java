/*
 * Immutable value describing a user: an identifier, a display name, a picture URI and a premium
 * flag. The constructor rejects null for the three reference fields, so equals and hashCode can
 * call into them without null guards.
 */
package app.model;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfile {
    public final String id;
    public final String userName;
    public final Uri image;
    public final boolean premium;

    public UserProfile(String id, String userName, Uri image, boolean premium) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(image, "image");
        this.id = id;
        this.userName = userName;
        this.image = image;
        this.premium = premium;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserProfile)) return false;
        UserProfile userProfile = (UserProfile) other;
        if (!Intrinsics.areEqual(this.id, userProfile.id)) return false;
        if (!Intrinsics.areEqual(this.userName, userProfile.userName)) return false;
        if (!Intrinsics.areEqual(this.image, userProfile.image)) return false;
        if (this.premium != userProfile.premium) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a multiplier of 31, and premium adds 1 or 0 at the end, so
        // two profiles differing only in premium have hashes exactly one apart.
        return (((((id.hashCode() * 31) + userName.hashCode()) * 31) + image.hashCode()) * 31) + (premium ? 1 : 0);
    }

    @Override
    public String toString() {
        return "TagUI(id=" + id + ", userName=" + userName + ", image=" + image + ", premium=" + premium + ")";
    }
}
