/*
 * Parcelable holder of one int status code. StatusCodes converts the code to a name for the
 * parcel, back from that name when reading, and to a display string for toString. Equality
 * compares the int directly, while the hash comes from HashUtils.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import status.StatusCodes;

import support.HashUtils;

import util.Checks;

import kotlin.jvm.internal.Intrinsics;

public final class PostsFlow implements Parcelable {
    public final int status;
    public static final Parcelable.Creator<PostsFlow> CREATOR = new PostsFlowCreator();

    public static final class PostsFlowCreator implements Parcelable.Creator<PostsFlow> {
        @Override
        public final PostsFlow createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Converts the name written by writeToParcel back into the int code. The result then
            // passes through the same constructor check as any new instance.
            return new PostsFlow(StatusCodes.fromName(parcel.readString()));
        }

        @Override
        public final PostsFlow[] newArray(int i10) {
            return new PostsFlow[i10];
        }
    }

    public PostsFlow(int i10) {
        Checks.checkParameter(i10, "status");
        this.status = i10;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PostsFlow)) {
            return false;
        }
        // Two instances are equal exactly when their int status codes are equal; the names and
        // display strings play no part.
        return this.status == ((PostsFlow) other).status;
    }

    public final int hashCode() {
        return HashUtils.hash(this.status);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("PostsFlow(status=");
        sb2.append(StatusCodes.toDisplayString(this.status));
        sb2.append(')');
        return sb2.toString();
    }

    // The status is parcelled by name and restored from it.
    public final void writeToParcel(Parcel parcel, int i10) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(StatusCodes.toName(this.status));
    }
}
