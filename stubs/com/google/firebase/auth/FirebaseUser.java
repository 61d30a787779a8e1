// Stand-in for FirebaseUser (firebase-auth is not served): a user kept in memory by the FirebaseAuth
// stand-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/**
 * Concrete here and holding the password in a field, where Firebase's FirebaseUser is abstract.
 */
public class FirebaseUser {
    final String uid;
    final String email;
    String displayName;
    String password;

    FirebaseUser(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Task<Void> updatePassword(String password) {
        return FirebaseAuth.getInstance().updatePassword(this, password);
    }

    public Task<Void> delete() {
        return FirebaseAuth.getInstance().delete(this);
    }
}
