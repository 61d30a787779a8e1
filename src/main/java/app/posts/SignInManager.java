package app.posts;

import app.auth.SignInResult;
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
    public static final de.g_2 usernameRegex = new de.g_2("^[a-zA-Z0-9._]{2,64}$");

    // Google SignIn client
    public b5.a_2 googleClient;
    public final GoogleSignInOptions googleSignInOptions;
    public final UsersDatabaseManager database;
    public final FirebaseAuth firebaseAuth;
    public final UsersSession usersSession;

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
    }

    /**
     * Looks for a user with given email in Firestore
     *
     * @param email String representing the user's email to search for
     *
     * @return task object representing the search that is going on, to add callbacks to handle this one
     */
    public final g6.x_2 findUserByEmail(String email) {
        // The failure listener is attached before the search is returned, so it is already in
        // place when the caller adds its own callbacks.
        com.google.firebase.firestore.e_2 users = database.dbUsersCollection;
        i9.i_2 emailField = i9.i_2.a("email");
        g6.x_2 searchTask = users.j(new com.google.firebase.firestore.b_2.a_2(emailField, k9.l_2.a_2.EQUAL, email)).c();
        TaskFailureListener failureListener = new TaskFailureListener(13);
        searchTask.g(g6.l_2.a, failureListener);
        return searchTask;
    }

    /**
     * The steps run in order: sign in with the Google ID token, look up the user by the account
     * e-mail, then hand that result to CheckDocumentAction. Neither success nor error is called
     * from here directly.
     */
    public final void signInWithCredential(SignInResult.GoogleAccount signInAccount, vd.a_2<kd.j_2> success, vd.a_2<kd.j_2> error) {
        String idToken = signInAccount.account.idToken;
        i8.m_2 credential = new i8.m_2(idToken, null);
        g6.x_2 signInTask = this.firebaseAuth.d(credential);

        // Once signed in, looks up the user with the account's e-mail
        final class OnSignedIn extends wd.k_2 implements vd.l_2 {
            public OnSignedIn() {
                super(1);
            }

            @Override
            public final Object m(Object authResult) {
                String accountEmail = signInAccount.account.email;
                // A null e-mail is replaced so the query always gets a non-null value.
                String email = accountEmail == null ? "" : accountEmail;
                g6.x_2 findUserTask = SignInManager.this.findUserByEmail(email);
                CheckDocumentAction checkDocument = new CheckDocumentAction(success, error);
                findUserTask.h(new SuccessHandler(14, checkDocument));
                return kd.j_2.a;
            }
        }
        OnSignedIn onSignedIn = new OnSignedIn();
        SuccessHandler successHandler = new SuccessHandler(13, onSignedIn);
        signInTask.i(g6.l_2.a, successHandler);
        // This logger covers only the sign-in task. Failures of the later e-mail lookup go to the
        // listener set in findUserByEmail.
        signInTask.f(new FailureLogger(19));
    }
}
