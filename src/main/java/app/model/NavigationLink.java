/*
 * Parcelable pair of a destination and a data id, both required to be non-null. The two strings
 * are written destination first, then data id, and read back in that order. Equality and hashing
 * use both values.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationLink implements Parcelable {

    public final String dataId;

    public final String destination;
    public static final Parcelable.Creator<NavigationLink> CREATOR = new NavigationLinkCreator();

    public static final class NavigationLinkCreator implements Parcelable.Creator<NavigationLink> {
        @Override
        public final NavigationLink createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads destination first and dataId second, matching writeToParcel. A null in either
            // slot fails the constructor check.
            return new NavigationLink(parcel.readString(), parcel.readString());
        }

        @Override
        public final NavigationLink[] newArray(int i10) {
            return new NavigationLink[i10];
        }
    }

    /**
     * Both values are required, so hashCode can call hashCode on them without null checks.
     */
    public NavigationLink(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "destination");
        Intrinsics.checkNotNullParameter(str2, "dataId");
        this.destination = str;
        this.dataId = str2;
    }

    public final String getDataId() {
        return this.dataId;
    }

    public final String getDestination() {
        return this.destination;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigationLink)) {
            return false;
        }
        NavigationLink other2 = (NavigationLink) other;
        if (!Intrinsics.areEqual(this.destination, other2.destination)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dataId, other2.dataId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // For example, destination "a" (hash 97) and dataId "b" (hash 98) give 98 + 97*31 = 3105.
        return this.dataId.hashCode() + (this.destination.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("NavigationLink(destination=");
        sb2.append(this.destination);
        sb2.append(", dataId=");
        sb2.append(this.dataId);
        sb2.append(')');
        return sb2.toString();
    }

    public final void writeToParcel(Parcel parcel, int i10) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // This order must stay the same as the order of the reads in NavigationLinkCreator.
        parcel.writeString(this.destination);
        parcel.writeString(this.dataId);
    }
}
