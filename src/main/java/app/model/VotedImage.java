/*
 * Immutable, parcelable pairing of an image URI with an integer vote value. Because the fields are
 * final, copy builds a new instance that keeps the URI but swaps the vote. writeToParcel and
 * VotedImageCreator must agree on the URI-then-int layout, and CREATOR exposes the creator under
 * the name Android looks for.
 */
package app.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class VotedImage implements Parcelable {
    public final Uri uri;
    public final int voted;

    /**
     * Static helper that leaves the original object unchanged; a null URI on it is rejected before
     * the new instance is built.
     */
    public static VotedImage copy(VotedImage votedImage, int voted) {
        Uri uri = votedImage.uri;
        votedImage.getClass();
        Intrinsics.checkNotNullParameter(uri, "uri");
        return new VotedImage(uri, voted);
    }

    public VotedImage(Uri uri, int voted) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
        this.voted = voted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VotedImage)) return false;
        VotedImage uIImage = (VotedImage) other;
        if (!Intrinsics.areEqual(this.uri, uIImage.uri)) return false;
        if (this.voted != uIImage.voted) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(voted) is voted itself, so for voted = 2 the hash is 31 *
        // uri.hashCode() + 2.
        return (((uri.hashCode() * 31) + Integer.hashCode(voted)));
    }

    @Override
    public String toString() {
        return "UIImage(uri=" + uri + ", voted=" + voted + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeParcelable(uri, flags);
        out.writeInt(voted);
    }

    public static final class VotedImageCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the URI first and the int second, matching writeToParcel; a null URI from the
            // parcel fails the constructor's check.
            return new VotedImage((Uri) parcel.readParcelable(VotedImage.class.getClassLoader()), parcel.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new VotedImage[size];
        }
    }

    public static final Parcelable.Creator<VotedImage> CREATOR = new VotedImageCreator();
}
