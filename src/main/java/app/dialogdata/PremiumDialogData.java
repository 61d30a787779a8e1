package app.dialogdata;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.functions.Function0;

/**
 * What PremiumDialogFragment shows, passed under "dialogData": an icon (0 for none), a title, a
 * description, a link (shown when not empty), and an optional action button (its text resource, 0
 * for none, and what it runs). The action is not parcelled: it lives only as long as this process.
 */
public final class PremiumDialogData implements Parcelable {
    public final int iconRes;
    public final String title;
    public final String description;
    public final String link;
    public final int actionTextRes;
    public final transient Function0<?> action;

    public PremiumDialogData(int iconRes, String title, String description, String link, int actionTextRes, Function0<?> action) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
        this.link = link;
        this.actionTextRes = actionTextRes;
        this.action = action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconRes);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(link);
        dest.writeInt(actionTextRes);
    }

    public static final Creator<PremiumDialogData> CREATOR = new Creator<PremiumDialogData>() {
        @Override
        public PremiumDialogData createFromParcel(Parcel in) {
            return new PremiumDialogData(in.readInt(), in.readString(), in.readString(), in.readString(), in.readInt(), null);
        }

        @Override
        public PremiumDialogData[] newArray(int size) {
            return new PremiumDialogData[size];
        }
    };
}
