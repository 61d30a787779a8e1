// Stand-in for EmailAuthProvider (firebase-auth is not served): makes e-mail credentials.
package com.google.firebase.auth;

public class EmailAuthProvider {
    public static final String PROVIDER_ID = "password";
    public static final String EMAIL_PASSWORD_SIGN_IN_METHOD = "password";
    public static final String EMAIL_LINK_SIGN_IN_METHOD = "emailLink";

    /**
     * Empty values pass here, unlike Firebase, which throws at once; the check comes later, in
     * signInWithCredential.
     */
    public static AuthCredential getCredential(String email, String password) {
        return new EmailAuthCredential(email, password, null, null, false);
    }

    public static AuthCredential getCredentialWithLink(String email, String emailLink) {
        if (!FirebaseAuth.getInstance().isSignInWithEmailLink(emailLink)) {
            throw new IllegalArgumentException("Given link is not a valid email link. Please use FirebaseAuth#isSignInWithEmailLink(String) to determine this before calling this function");
        }
        return new EmailAuthCredential(email, null, emailLink, null, false);
    }
}
