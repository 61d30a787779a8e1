// Stand-in for FirebaseAuthInvalidCredentialsException (firebase-auth is not served): a wrong
// password, a malformed address or credential.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String code, String detailMessage) {
        super(code, detailMessage);
    }
}
