/*
 * Drives log-in by e-mail and password from the welcome screen against an account created
 * beforehand. ann creates the auth account and its users document and then signs out. loginScreen
 * opens the screen from welcome, and logIn fills both fields and taps the button. The success test
 * checks the started main activity, the stored user id, the Koin session and the token document.
 * The failure tests check the error text and that no activity was started.
 */
package com.quavotor.whabe.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.callbacks.UsersSession;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.testing.AppStart;

import extensions.ActivityNavigationKt;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S5: log in with e-mail and password from the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Polls and fails the test when the condition never holds, unlike AppStart.waitFor, whose
     * result callers can ignore.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        assertTrue(AppStart.waitFor(condition));
    }

    /** Ann signed up earlier on another device: her account and her user document exist. */
    private static String ann() throws Exception {
        // Signing out right after creating the account lets the test begin logged out, as on a
        // fresh device; the users document is keyed by the new uid.
        String uid = AppStart.await(FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "password1")).getUser().getUid();
        FirebaseAuth.getInstance().signOut();
        Map<String, Object> user = new HashMap<>();
        user.put("email", "ann@example.com");
        user.put("userName", "ann");
        user.put("name", "Ann");
        AppStart.await(FirebaseFirestore.getInstance().collection("whabe/rootReleaseDocument/users").document(uid).set(user));
        return uid;
    }

    private static LoginActivity loginScreen() throws Exception {
        Activity welcome = AppStart.welcome();
        welcome.findViewById(R.id.loginBtn).performClick();
        return (LoginActivity) AppStart.run(shadowOf(welcome).getNextStartedActivity(), 1000, false).activity;
    }

    /**
     * Both fields are overwritten on each call, so one screen can take several attempts in turn.
     */
    private static void logIn(LoginActivity screen, String email, String password) {
        ((EditText) screen.findViewById(R.id.email)).setText(email);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.loginBtn).performClick();
    }

    @Test
    public void aKnownUserLogsInAndReachesTheMainScreen() throws Exception {
        String uid = ann();
        LoginActivity screen = loginScreen();
        logIn(screen, "ann@example.com", "password1");
        Intent[] main = new Intent[1];
        // getNextStartedActivity removes what it returns, so the array keeps the one intent the
        // poll found.
        waitFor(() -> (main[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ActivityNavigationKt.MAIN_ACTIVITY, main[0].getComponent().getClassName());
        assertEquals(uid, ApplicationInfo.INSTANCE.getRegisteredUserId());
        // UsersSession comes from Koin; its current user loads asynchronously, so the test waits
        // until the userName is "ann".
        UsersSession session = KoinJavaComponent.get(UsersSession.class);
        waitFor(() -> session.getCurrentUser() != null && "ann".equals(session.getCurrentUser().getUserName()));
        // The main screen opens once this device's messaging token is stored for the user.
        assertNotNull(AppStart.await(FirebaseFirestore.getInstance().collection("whabe/rootReleaseDocument/users").document(uid)
                .collection("metadata").document("device-1").get()).get("token"));
    }

    @Test
    public void aWrongPasswordShowsItsMessageAndStays() throws Exception {
        ann();
        LoginActivity screen = loginScreen();
        logIn(screen, "ann@example.com", "password2");
        TextView error = screen.findViewById(R.id.errorText);
        waitFor(() -> error.getText().length() > 0);
        assertEquals(screen.getString(R.string.password_is_incorrect), error.getText().toString());
        // Nothing was started from the log-in screen after the wrong password.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAShortPasswordAndAnUnknownEmailShowTheirMessages() throws Exception {
        ann();
        LoginActivity screen = loginScreen();
        TextView error = screen.findViewById(R.id.errorText);
        // Each row holds e-mail, password and the expected message. "passwd7" (7 characters) is
        // rejected as too short while "password1" (9) passes. An address with no users document
        // gets the not-in-database message.
        String[][] cases = {
                {"", "password1", screen.getString(R.string.not_all_data_filled)},
                {"ann@example.com", "passwd7", screen.getString(R.string.password_is_too_short)},
                {"bob@example.com", "password1", screen.getString(R.string.email_is_not_in_database)},
        };
        for (String[] attempt : cases) {
            // The error text is cleared first, so the wait sees this attempt's message and not the
            // one left from the last attempt.
            error.setText("");
            logIn(screen, attempt[0], attempt[1]);
            waitFor(() -> error.getText().length() > 0);
            assertEquals(attempt[2], error.getText().toString());
        }
        // Checking the application rather than the screen covers every activity started during all
        // three attempts.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
