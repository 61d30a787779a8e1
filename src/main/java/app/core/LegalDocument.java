/*
 * Names the legal texts the app can show, each with a title resource and a file-name resource, and
 * lets them travel in a Bundle or Intent as a Parcelable.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavotor.whabe.R;

public enum LegalDocument implements Parcelable {
    TERMS_OF_SERVICE(R.string.terms_and_conditions_v1, R.string.terms_of_service_filename),
    PRIVACY_POLICY(R.string.privacy_policy_v1, R.string.privacy_policy_filename),
    EULA(R.string.eula_v1, R.string.eula_filename);

    public static final Parcelable.Creator<LegalDocument> CREATOR = new Creator();
    public final int filenameRes;

    public final int titleRes;

    /** The string resource holding the document's file name, as the terms screen reads it. */
    public int getFileNameId() {
        return filenameRes;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "out");
        // Only the constant's name is written; createFromParcel maps it back with valueOf, so
        // renaming a constant breaks reading any parcel written under the old name.
        parcel.writeString(name());
    }

    public static final class Creator implements Parcelable.Creator<LegalDocument> {

        public LegalDocument createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            return LegalDocument.valueOf(parcel.readString());
        }

        public LegalDocument[] newArray(int i) {
            return new LegalDocument[i];
        }
    }


    /**
     * Arguments come title first, file name second, matching the order used in each constant.
     */
    LegalDocument(int titleRes, int filenameRes) {
        this.titleRes = titleRes;
        this.filenameRes = filenameRes;
    }
}
