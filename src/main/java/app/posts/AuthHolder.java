/*
 * Holds one FirebaseAuth reference in a final field so other code can reach it as a single object.
 */
package app.posts;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthHolder {

    public final FirebaseAuth firebaseAuth;

    public AuthHolder(FirebaseAuth firebaseAuth) {
        this.firebaseAuth = firebaseAuth;
    }
}
