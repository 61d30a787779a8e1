// Stand-in for FirebaseAuthInvalidUserException (firebase-auth is not served): no such user.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String code, String detailMessage) {
        super(code, detailMessage);
    }
}
