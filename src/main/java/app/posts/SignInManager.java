package app.posts;

import app.model.AuthCredential;
import app.callbacks.FailureLogger;
import app.callbacks.SuccessHandler;
import app.callbacks.UsersSession;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

import java.util.regex.Pattern;

public final class SignInManager {

    /**
     * The pattern allows 2 to 64 characters, each a letter, digit, dot or underscore. "a.b_1"
     * matches; "a" is too short and "a-b" has a disallowed character.
     */
    public static final kotlin.text.Regex usernameRegex = new kotlin.text.Regex("^[a-zA-Z0-9._]{2,64}$");

    // Google SignIn client
    public com.google.android.gms.auth.api.signin.GoogleSignInClient googleClient;
    public final GoogleSignInOptions googleSignInOptions;
    public final UsersDatabaseManager database;
    public final FirebaseAuth firebaseAuth;
    public final UsersSession usersSession;
    // The users store under the name the log-in screen reads it by.
    public final UsersDatabaseManager repository;
    // The username pattern under the name the username check reads it by.
    public static final kotlin.text.Regex usernamePattern = usernameRegex;

    static {
        // The e-mail pattern is compiled on class load; the result is not kept
        Pattern.compile("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+.[a-zA-Z]{2,}$");
    }

    /**
     * All four dependencies are stored exactly as given. googleClient is not set by the
     * constructor.
     */
    public SignInManager(GoogleSignInOptions googleSignInOptions, UsersDatabaseManager database, FirebaseAuth firebaseAuth, UsersSession usersSession) {
        this.googleSignInOptions = googleSignInOptions;
        this.database = database;
        this.firebaseAuth = firebaseAuth;
        this.usersSession = usersSession;
        this.repository = database;
    }

    /**
     * The e-mail search (findUserByEmail) under the name the log-in and sign-up checks call.
     */
    public final com.google.android.gms.tasks.Task checkEmail(String email) {
        return findUserByEmail(email);
    }

    /**
     * Looks for a user with given email in Firestore
     *
     * @param email String representing the user's email to search for
     *
     * @return task object representing the search that is going on, to add callbacks to handle this one
     */
    public final com.google.android.gms.tasks.Task findUserByEmail(String email) {
        // The failure listener is attached before the search is returned, so it is already in
        // place when the caller adds its own callbacks.
        com.google.firebase.firestore.CollectionReference users = database.usersDatabase;
        com.google.firebase.firestore.FieldPath emailField = com.google.firebase.firestore.FieldPath.of("email");
        com.google.android.gms.tasks.Task searchTask = users.where(com.google.firebase.firestore.Filter.equalTo(emailField, email)).get();
        FailureCallback failureListener = new FailureCallback(13);
        searchTask.addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, failureListener);
        return searchTask;
    }

    /**
     * The steps run in order: sign in with the Google ID token, look up the user by the account
     * e-mail, then hand that result to CheckDocumentAction. Neither success nor error is called
     * from here directly.
     */
    public final void signInWithCredential(AuthCredential.GoogleAccountCredential signInAccount, kotlin.jvm.functions.Function0<kotlin.Unit> success, kotlin.jvm.functions.Function0<kotlin.Unit> error) {
        String idToken = signInAccount.account.getIdToken();
        com.google.firebase.auth.AuthCredential credential = com.google.firebase.auth.GoogleAuthProvider.getCredential(idToken, null);
        com.google.android.gms.tasks.Task signInTask = this.firebaseAuth.signInWithCredential(credential);

        // Once signed in, looks up the user with the account's e-mail
        final class OnSignedIn extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public OnSignedIn() {
                super(1);
            }

            @Override
            public final Object invoke(Object authResult) {
                String accountEmail = signInAccount.account.getEmail();
                // A null e-mail is replaced so the query always gets a non-null value.
                String email = accountEmail == null ? "" : accountEmail;
                com.google.android.gms.tasks.Task findUserTask = SignInManager.this.findUserByEmail(email);
                CheckDocumentAction checkDocument = new CheckDocumentAction(success, error);
                findUserTask.addOnSuccessListener(new SuccessHandler(14, checkDocument));
                return kotlin.Unit.INSTANCE;
            }
        }
        OnSignedIn onSignedIn = new OnSignedIn();
        SuccessHandler successHandler = new SuccessHandler(13, onSignedIn);
        signInTask.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, successHandler);
        // This logger covers only the sign-in task. Failures of the later e-mail lookup go to the
        // listener set in findUserByEmail.
        signInTask.addOnFailureListener(new FailureLogger(19));
    }

    /**
     * Signs in with the Google account of a new user once its user document is written (the
     * username step of a Google sign-up): success runs when Firebase accepts the account's ID
     * token, failure when it does not.
     */
    public final void authorize(AuthCredential.GoogleAccountCredential account, kotlin.jvm.functions.Function0<kotlin.Unit> success, kotlin.jvm.functions.Function0<kotlin.Unit> failure) {
        com.google.firebase.auth.AuthCredential credential = com.google.firebase.auth.GoogleAuthProvider.getCredential(account.account.getIdToken(), null);
        this.firebaseAuth.signInWithCredential(credential).addOnCompleteListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, task -> {
            if (task.isSuccessful()) {
                success.invoke();
            } else {
                failure.invoke();
            }
        });
    }
}
