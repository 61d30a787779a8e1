/*
 * Lists four navigation tabs and makes them Parcelable so the selected one can be passed between
 * screens or kept in saved state.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public enum NavTab implements Parcelable {
    FEED,
    ACCOUNT,
    NOTIFICATIONS,
    SEARCH;

    public static final Parcelable.Creator<NavTab> CREATOR = new Creator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "out");
        // Only the name is stored, so a parcel stays readable when constants are reordered but not
        // when one is renamed.
        parcel.writeString(name());
    }

    public static final class Creator implements Parcelable.Creator<NavTab> {

        public NavTab createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            return NavTab.valueOf(parcel.readString());
        }

        public NavTab[] newArray(int i) {
            return new NavTab[i];
        }
    }
}
