/*
 * Models the two sign-in inputs the app can carry between Android components: an email, password
 * and name triple, and a Google sign-in account. Both are subclasses of one abstract Parcelable
 * base, so either can travel through a Parcel under the base type. Each subclass writes its fields
 * in writeToParcel, and its nested creator reads them back in the same order through the public
 * static CREATOR field that Android's Parcelable mechanism looks up by name. Equality, hashing and
 * text form are value-based over the fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import kotlin.jvm.internal.Intrinsics;

/**
 * Abstract base with no members of its own; callers hold either credential kind under this type
 * and tell them apart with instanceof.
 */
public abstract class AuthCredential implements Parcelable {

    public final static class EmailPasswordCredential extends AuthCredential {
        public final String email;
        public final String password;
        public final String fullname;
        public static final Parcelable.Creator<EmailPasswordCredential> CREATOR = new EmailPasswordCredentialCreator();

        /**
         * The no-argument constructor leaves all three fields null; equals, hashCode and parceling
         * all accept null fields.
         */
        public EmailPasswordCredential() {
            this(null, null, null);
        }

        public EmailPasswordCredential(String email, String password, String fullname) {
            this.email = email;
            this.password = password;
            this.fullname = fullname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof EmailPasswordCredential)) return false;
            EmailPasswordCredential emailPasswordCredential = (EmailPasswordCredential) other;
            // areEqual treats two nulls as equal, so two credentials built with the empty
            // constructor compare equal.
            if (!Intrinsics.areEqual(this.email, emailPasswordCredential.email)) return false;
            if (!Intrinsics.areEqual(this.password, emailPasswordCredential.password)) return false;
            if (!Intrinsics.areEqual(this.fullname, emailPasswordCredential.fullname)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the fields with a multiplier of 31, counting null as 0; for three null
            // fields the result is (0*31+0)*31+0 = 0, which keeps it consistent with equals
            // treating nulls as equal.
            return (((((email == null ? 0 : email.hashCode()) * 31) + (password == null ? 0 : password.hashCode())) * 31) + (fullname != null ? fullname.hashCode() : 0));
        }

        @Override
        public String toString() {
            return "EmailAndPassword(email=" + email + ", password=" + password + ", fullname=" + fullname + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The order email, password, fullname is the wire format; createFromParcel must read
            // in exactly this order or the values land in the wrong fields.
            out.writeString(email);
            out.writeString(password);
            out.writeString(fullname);
        }

        public static final class EmailPasswordCredentialCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates arguments left to right, so the three reads fill email, password
                // and fullname in the order writeToParcel wrote them.
                return new EmailPasswordCredential(parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public Object[] newArray(int size) {
                return new EmailPasswordCredential[size];
            }
        }
    }

    public final static class GoogleAccountCredential extends AuthCredential {
        public final GoogleSignInAccount account;
        public static final Parcelable.Creator<GoogleAccountCredential> CREATOR = new GoogleAccountCredentialCreator();

        public GoogleAccountCredential(GoogleSignInAccount account) {
            super();
            // Unlike the email variant, this one rejects a null account at construction.
            Intrinsics.checkNotNullParameter(account, "account");
            this.account = account;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof GoogleAccountCredential)) return false;
            GoogleAccountCredential googleAccountCredential = (GoogleAccountCredential) other;
            if (!Intrinsics.areEqual(this.account, googleAccountCredential.account)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return account.hashCode();
        }

        @Override
        public String toString() {
            return "GoogleAccount(account=" + account + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The account is written as a nested Parcelable together with its class name, so the
            // reader must supply a class loader that can resolve it.
            out.writeParcelable(account, flags);
        }

        public static final class GoogleAccountCredentialCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // If readParcelable yields null, the constructor's null check rejects it rather
                // than producing a credential without an account.
                return new GoogleAccountCredential((GoogleSignInAccount) parcel.readParcelable(GoogleAccountCredential.class.getClassLoader()));
            }

            @Override
            public Object[] newArray(int size) {
                return new GoogleAccountCredential[size];
            }
        }
    }
}
