// Stand-in for AuthCredential (firebase-auth is not served): what a sign-in is made with.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();

    public abstract String getSignInMethod();
}
