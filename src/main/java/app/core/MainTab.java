/*
 * Lists the four main-screen tabs and makes them Parcelable so a chosen tab can be passed in an
 * Intent or kept in saved state.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public enum MainTab implements Parcelable {
    FEED,
    CATEGORIES,
    POST,
    FOLLOWERS;

    public static final Parcelable.Creator<MainTab> CREATOR = new Creator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(name());
    }

    public static final class Creator implements Parcelable.Creator<MainTab> {

        public MainTab createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf throws IllegalArgumentException for a name matching no constant, and a null
            // string fails as well.
            return MainTab.valueOf(parcel.readString());
        }

        public MainTab[] newArray(int i) {
            return new MainTab[i];
        }
    }
}
