/*
 * Parcelable account wrapper whose shown variant, GoogleAccount, holds a Google sign-in account.
 * It writes that account into a Parcel as a nested parcelable and reads it back with this class's
 * class loader. Equality, hashing and toString all defer to the wrapped account.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import kotlin.jvm.internal.Intrinsics;

public abstract class Account2 implements Parcelable {

    public static final class GoogleAccount extends Account2 {

        public final GoogleSignInAccount account;
        /**
         * Android finds this creator through the static CREATOR field when it rebuilds a
         * GoogleAccount from a Parcel.
         */
        public static final Parcelable.Creator<GoogleAccount> CREATOR = new GoogleAccountCreator();

        public static final class GoogleAccountCreator implements Parcelable.Creator<GoogleAccount> {
            @Override
            public final GoogleAccount createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Whatever the parcel holds at this position is cast and passed to the
                // constructor, so a null entry fails the constructor's null check instead of
                // producing an empty account.
                return new GoogleAccount((GoogleSignInAccount) parcel.readParcelable(GoogleAccount.class.getClassLoader()));
            }

            @Override
            public final GoogleAccount[] newArray(int i10) {
                return new GoogleAccount[i10];
            }
        }

        public GoogleAccount(GoogleSignInAccount googleSignInAccount) {
            // Rejecting null here lets hashCode and toString use the account without null checks.
            Intrinsics.checkNotNullParameter(googleSignInAccount, "account");
            this.account = googleSignInAccount;
        }

        public final int describeContents() {
            return 0;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GoogleAccount)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.account, ((GoogleAccount) other).account)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.account.hashCode();
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("GoogleAccount(account=");
            sb2.append(this.account);
            sb2.append(')');
            return sb2.toString();
        }

        public final void writeToParcel(Parcel parcel, int i10) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // This single nested write must match the single readParcelable in createFromParcel.
            // The flags are passed through unchanged to the nested parcelable.
            parcel.writeParcelable(this.account, i10);
        }
    }
}
