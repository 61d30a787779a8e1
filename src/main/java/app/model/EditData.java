/*
 * Parcelable record of four strings: id and name are required, while bio and image may be null.
 * writeToParcel and createFromParcel handle the strings in the same fixed order, and equals and
 * hashCode cover all four.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

public final class EditData implements Parcelable {
    public final String bio;

    public final String id;

    public final String name;

    public final String image;

    public static final Parcelable.Creator<EditData> CREATOR = new EditDataCreator();

    public static final class EditDataCreator implements Parcelable.Creator<EditData> {
        @Override
        public final EditData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The four readString calls take the values in the order writeToParcel wrote them: id,
            // name, bio, image. A parcel whose first or second string is null fails the
            // constructor's checks.
            return new EditData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final EditData[] newArray(int i10) {
            return new EditData[i10];
        }
    }

    public EditData(String str, String str2, String str3, String str4) {
        // Only id and name are checked. bio and image stay nullable, which both hashCode and the
        // parcel format allow.
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "name");
        this.id = str;
        this.name = str2;
        this.bio = str3;
        this.image = str4;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditData)) {
            return false;
        }
        EditData other2 = (EditData) other;
        if (!Intrinsics.areEqual(this.id, other2.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other2.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bio, other2.bio)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, other2.image)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A nullable field contributes 0. With bio and image both null, the result is (id*31 +
        // name)*31*31.
        int iK = (this.id.hashCode() * 31 + this.name.hashCode()) * 31;
        String str = this.bio;
        int iHashCode = (iK + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.image;
        return iHashCode + (str2 != null ? str2.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("EditData(id=");
        sb2.append(this.id);
        sb2.append(", name=");
        sb2.append(this.name);
        sb2.append(", bio=");
        sb2.append(this.bio);
        sb2.append(", image=");
        sb2.append(this.image);
        sb2.append(')');
        return sb2.toString();
    }

    public final void writeToParcel(Parcel parcel, int i10) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // This write order is the read order used in EditDataCreator. Changing one without the
        // other would swap fields after a restore.
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.bio);
        parcel.writeString(this.image);
    }
}
