// Stand-in for FirebaseAuth (firebase-auth is not served): e-mail/password users, e-mail sign-in
// links and Google credentials kept in memory for this process. Every result is a Task completed on
// the main looper, as if the answer had come back from the server.
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, FirebaseUser> usersByEmail = new HashMap<>();
    private final Map<String, FirebaseUser> usersByGoogleId = new HashMap<>();
    // oobCode of every sign-in link sent and not used yet -> the address it was sent to
    private final Map<String, String> pendingLinks = new HashMap<>();
    private final Map<String, String> lastLinkByEmail = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private volatile FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * The app is ignored, so every caller shares one instance, unlike Firebase, which keeps one
     * per FirebaseApp.
     */
    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    /** Forgets every user, link and listener (for tests). */
    public static synchronized void reset() {
        // Firebase has no such call. Afterwards getInstance() builds an empty instance, so
        // updatePassword or delete on a user held from before fails with ERROR_USER_NOT_FOUND.
        instance = null;
    }

    /** The last sign-in link sent to this address, as the e-mail would carry it; null if none. */
    public static synchronized String getSentSignInLink(String email) {
        // Firebase has no such call. No e-mail is sent, and the link is kept in a private map that
        // only this method reads.
        return getInstance().lastLinkByEmail.get(key(email));
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email, "email");
        checkNotEmpty(password, "password");
        return post(() -> {
            checkEmailFormat(email);
            checkPasswordStrength(password);
            if (usersByEmail.containsKey(key(email))) {
                throw new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
            }
            FirebaseUser user = newUser(email.trim(), null);
            user.password = password;
            return signIn(user);
        });
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email, "email");
        checkNotEmpty(password, "password");
        return post(() -> {
            checkEmailFormat(email);
            FirebaseUser user = usersByEmail.get(key(email));
            if (user == null) {
                throw new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
            }
            if (user.password == null || !user.password.equals(password)) {
                throw new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.");
            }
            return signIn(user);
        });
    }

    /**
     * "Sends" a one-time sign-in link for this address: an action link of the project's auth domain
     * (mode=signIn, oobCode), wrapped as a dynamic link of the settings' domain (or the project's
     * default <projectId>.page.link) that opens this app. getSentSignInLink(email) reads it back.
     */
    public Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings settings) {
        checkNotEmpty(email, "email");
        if (settings == null || !settings.canHandleCodeInApp()) {
            throw new IllegalArgumentException("You must set canHandleCodeInApp in your ActionCodeSettings to true for Email-Link Sign-in.");
        }
        return post(() -> {
            checkEmailFormat(email);
            String code = randomId(40);
            String projectId = option(true);
            Uri.Builder action = Uri.parse("https://" + projectId + ".firebaseapp.com/__/auth/action").buildUpon()
                    .appendQueryParameter("apiKey", option(false))
                    .appendQueryParameter("mode", "signIn")
                    .appendQueryParameter("oobCode", code);
            if (settings.getUrl() != null) {
                action.appendQueryParameter("continueUrl", settings.getUrl());
            }
            action.appendQueryParameter("lang", Locale.getDefault().getLanguage());
            String domain = settings.getDynamicLinkDomain() != null ? settings.getDynamicLinkDomain() : projectId + ".page.link";
            String packageName = settings.getAndroidPackageName() != null ? settings.getAndroidPackageName()
                    : FirebaseApp.getInstance().getApplicationContext().getPackageName();
            Uri.Builder link = Uri.parse("https://" + domain.replace("https://", "") + "/").buildUpon()
                    .appendQueryParameter("link", action.build().toString())
                    .appendQueryParameter("apn", packageName);
            if (settings.getAndroidMinimumVersion() != null) {
                link.appendQueryParameter("amv", settings.getAndroidMinimumVersion());
            }
            synchronized (FirebaseAuth.class) {
                pendingLinks.put(code, key(email));
                lastLinkByEmail.put(key(email), link.build().toString());
            }
            return null;
        });
    }

    public boolean isSignInWithEmailLink(String link) {
        return oobCode(link) != null;
    }

    public Task<AuthResult> signInWithEmailLink(String email, String link) {
        return signInWithCredential(EmailAuthProvider.getCredentialWithLink(email, link));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof EmailAuthCredential) {
            EmailAuthCredential email = (EmailAuthCredential) credential;
            if (email.signInLink == null) {
                return signInWithEmailAndPassword(email.email, email.password);
            }
            checkNotEmpty(email.email, "email");
            String code = oobCode(email.signInLink);
            if (code == null) {
                throw new IllegalArgumentException("Given link is not a valid email link. Please use FirebaseAuth#isSignInWithEmailLink(String) to determine this before calling this function");
            }
            return post(() -> {
                String sentTo;
                synchronized (FirebaseAuth.class) {
                    sentTo = pendingLinks.get(code);
                }
                if (sentTo == null) {
                    throw new FirebaseAuthException("ERROR_INVALID_ACTION_CODE", "The action code is invalid. This can happen if the code is malformed, expired, or has already been used.");
                }
                if (!sentTo.equals(key(email.email))) {
                    throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email provided does not match the sign-in email address.");
                }
                synchronized (FirebaseAuth.class) {
                    pendingLinks.remove(code);
                }
                FirebaseUser user = usersByEmail.get(sentTo);
                return signIn(user != null ? user : newUser(email.email.trim(), null));
            });
        }
        GoogleAuthCredential google = (GoogleAuthCredential) credential;
        return post(() -> {
            // The id token is read as a JWT (its payload carries sub, email and name); any other
            // token stands for an account of its own, without an e-mail.
            String token = google.idToken != null ? google.idToken : google.accessToken;
            String subject = token;
            String email = null;
            String name = null;
            // The payload is only decoded: signature, issuer and expiry go unchecked, unlike
            // Firebase, which verifies the token with Google. The unsigned token that GoogleSignIn
            // builds is therefore accepted.
            String[] parts = token.split("\\.");
            if (parts.length >= 2) {
                try {
                    JSONObject payload = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), "UTF-8"));
                    subject = payload.optString("sub", token);
                    email = payload.has("email") ? payload.getString("email") : null;
                    name = payload.has("name") ? payload.getString("name") : null;
                } catch (Exception e) {
                    throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired.");
                }
            }
            FirebaseUser user = usersByGoogleId.get(subject);
            if (user == null && email != null) {
                user = usersByEmail.get(key(email));
            }
            if (user == null) {
                user = newUser(email, name);
            }
            if (user.displayName == null) {
                user.displayName = name;
            }
            usersByGoogleId.put(subject, user);
            return signIn(user);
        });
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    /**
     * No recent sign-in is needed, unlike Firebase, which can fail with
     * FirebaseAuthRecentLoginRequiredException. The user need not be the current one either.
     */
    Task<Void> updatePassword(FirebaseUser user, String password) {
        checkNotEmpty(password, "password");
        return post(() -> {
            checkPasswordStrength(password);
            checkExists(user);
            user.password = password;
            return null;
        });
    }

    /**
     * Here too no recent sign-in is required.
     */
    Task<Void> delete(FirebaseUser user) {
        return post(() -> {
            checkExists(user);
            usersByEmail.values().remove(user);
            usersByGoogleId.values().remove(user);
            if (user == currentUser) {
                signOut();
            }
            return null;
        });
    }

    private void checkExists(FirebaseUser user) throws FirebaseAuthException {
        if (!usersByEmail.containsValue(user) && !usersByGoogleId.containsValue(user)) {
            throw new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
        }
    }

    private FirebaseUser newUser(String email, String displayName) {
        FirebaseUser user = new FirebaseUser(randomId(28), email, displayName);
        if (email != null) {
            usersByEmail.put(key(email), user);
        }
        return user;
    }

    private AuthResult signIn(FirebaseUser user) {
        currentUser = user;
        notifyListeners();
        return () -> user;
    }

    private void notifyListeners() {
        List<AuthStateListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (AuthStateListener listener : copy) {
            main.post(() -> listener.onAuthStateChanged(this));
        }
    }

    private static final java.util.concurrent.Executor WORKER = java.util.concurrent.Executors.newSingleThreadExecutor(work -> {
        Thread thread = new Thread(work, "auth-worker");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Runs the work on a worker thread, as the real client does, and completes the returned task
     * with its outcome; the task's listeners run on the main looper.
     */
    private static <T> Task<T> post(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        WORKER.execute(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** The oobCode of an e-mail sign-in link (bare, or wrapped in a dynamic link's "link"); else null. */
    private static String oobCode(String link) {
        if (link == null || link.isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(link);
        if (!uri.isHierarchical()) {
            return null;
        }
        String inner = uri.getQueryParameter("link");
        if (inner != null) {
            uri = Uri.parse(inner);
            if (!uri.isHierarchical()) {
                return null;
            }
        }
        String code = uri.getQueryParameter("oobCode");
        return "signIn".equals(uri.getQueryParameter("mode")) && code != null && !code.isEmpty() ? code : null;
    }

    private static String option(boolean projectId) {
        FirebaseApp app = FirebaseApp.getInstance();
        String value = projectId ? app.getOptions().getProjectId() : app.getOptions().getApiKey();
        // When the project id or API key is unset, the package name stands in: com.example.app
        // gives com-example-app, so the link host becomes com-example-app.firebaseapp.com.
        return value != null ? value : app.getApplicationContext().getPackageName().replace('.', '-');
    }

    private static void checkNotEmpty(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    private static void checkEmailFormat(String email) throws FirebaseAuthException {
        if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
    }

    private static void checkPasswordStrength(String password) throws FirebaseAuthException {
        if (password.length() < 6) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
        }
    }

    private static String key(String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    private static String randomId(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            id.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return id.toString();
    }
}
