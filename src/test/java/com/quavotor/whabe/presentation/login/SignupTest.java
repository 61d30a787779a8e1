/*
 * Walks e-mail sign-up through its steps in the log-in navigation graph: e-mail, name and
 * password, username, then the finish step that sends and receives the sign-in link. Each helper
 * builds on the previous one, from signupScreen to passwordStep, usernameStep and linkSentTo, and
 * waitForStep gates every move on both the destination and a view of that step. assertMessages
 * runs a table of bad inputs and checks that the step stays put. The link is reopened through
 * StartActivity, like a tapped link. The longest test then goes on to the main screen, the
 * profile, sign-out and a later password log-in. A Google sign-up and an unusable link are also
 * covered.
 */
package com.quavotor.whabe.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.model.RegistrationInfo;
import com.quavotor.whabe.presentation.start.StartActivity;
import com.quavotor.whabe.testing.AppStart;

import extensions.ActivityNavigationKt;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S7-S10: sign up by e-mail from the welcome screen: e-mail, name and password, username, the e-mail link. */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    /**
     * Users collection path; documents are keyed by uid, except the fixture below, which uses the
     * key "ann".
     */
    private static final String USERS = "whabe/rootReleaseDocument/users";

    /** Ann signed up earlier: her user document exists. */
    private static void ann() throws Exception {
        Map<String, Object> user = new HashMap<>();
        user.put("email", "ann@example.com");
        user.put("userName", "ann");
        AppStart.await(FirebaseFirestore.getInstance().collection(USERS).document("ann").set(user));
    }

    /**
     * The cast limits this to LoginActivity screens; the nav host lives in
     * login_nav_host_fragment.
     */
    private static NavController navigation(Activity screen) {
        return ((NavHostFragment) ((LoginActivity) screen).getSupportFragmentManager().findFragmentById(R.id.login_nav_host_fragment)).getNavController();
    }

    /** Waits until the step is shown with the view its test types into. */
    private static void waitForStep(Activity screen, int destination, int view) throws Exception {
        // The destination can change before the fragment's views exist, so the poll also waits for
        // the view the caller will use.
        assertTrue(AppStart.waitFor(() -> navigation(screen).getCurrentDestination().getId() == destination && screen.findViewById(view) != null));
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** The sign-up screen, from the welcome screen's log-in button and the log-in screen's sign-up link. */
    private static LoginActivity signupScreen() throws Exception {
        // Sign-up is reached through log-in: the welcome's log-in button, then the sign-up link on
        // the log-in screen.
        Activity welcome = AppStart.welcome();
        welcome.findViewById(R.id.loginBtn).performClick();
        LoginActivity screen = (LoginActivity) AppStart.run(shadowOf(welcome).getNextStartedActivity(), 1000, false).activity;
        screen.findViewById(R.id.signUpText).performClick();
        // haveAccount is the view used to tell the e-mail step has appeared.
        waitForStep(screen, R.id.signupFragment, R.id.haveAccount);
        return screen;
    }

    private static LoginActivity passwordStep(String email) throws Exception {
        LoginActivity screen = signupScreen();
        type(screen, R.id.email, email);
        // A fresh address passes the e-mail step; fullname marks the password step.
        screen.findViewById(R.id.next).performClick();
        waitForStep(screen, R.id.setPasswordFragment, R.id.fullname);
        return screen;
    }

    /**
     * Fills the name and both password fields, then submits; the caller waits for whatever
     * follows.
     */
    private static void setPassword(Activity screen, String name, String password, String repeated) {
        type(screen, R.id.fullname, name);
        type(screen, R.id.passwordFirst, password);
        type(screen, R.id.passwordSecond, repeated);
        screen.findViewById(R.id.next).performClick();
    }

    private static LoginActivity usernameStep(String email) throws Exception {
        LoginActivity screen = passwordStep(email);
        // "password1" entered twice passes the password step.
        setPassword(screen, "New Person", "password1", "password1");
        waitForStep(screen, R.id.setUsernameFragment, R.id.nextBtn);
        return screen;
    }

    /** Each attempt shows its message below the field while the step stays. */
    private static void assertMessages(Activity screen, int step, String[][] attempts, java.util.function.Consumer<String[]> attempt) throws Exception {
        // The last value of each row is the expected message and the first labels the assertion.
        // The error text is cleared before each attempt so the wait sees a new message. The
        // destination must not change after any attempt.
        TextView error = screen.findViewById(R.id.errorText);
        for (String[] values : attempts) {
            error.setText("");
            attempt.accept(values);
            assertTrue(values[0], AppStart.waitFor(() -> error.getText().length() > 0));
            assertEquals(values[values.length - 1], error.getText().toString());
            assertEquals(step, navigation(screen).getCurrentDestination().getId());
        }
    }

    @Test
    public void theEmailStepShowsAnEmptyOrTakenEmailAndStays() throws Exception {
        ann();
        LoginActivity screen = signupScreen();
        // An empty e-mail and one already held by the fixture user each give their own message.
        assertMessages(screen, R.id.signupFragment, new String[][] {
                {"", screen.getString(R.string.email_is_empty)},
                {"ann@example.com", screen.getString(R.string.email_is_already_used)},
        }, values -> {
            type(screen, R.id.email, values[0]);
            screen.findViewById(R.id.next).performClick();
        });
    }

    @Test
    public void thePasswordStepChecksTheNameAndBothPasswords() throws Exception {
        LoginActivity screen = passwordStep("new@example.com");
        // "passwd7" (7 characters, both the same) fails only on length, while "short1"/"short2"
        // fails on the mismatch.
        assertMessages(screen, R.id.setPasswordFragment, new String[][] {
                {"", "password1", "password1", screen.getString(R.string.not_all_data_filled)},
                {"New Person", "password1", "password2", screen.getString(R.string.passwords_not_equal)},
                // the passwords are compared before their length is checked
                {"New Person", "short1", "short2", screen.getString(R.string.passwords_not_equal)},
                {"New Person", "passwd7", "passwd7", screen.getString(R.string.password_is_too_short)},
        }, values -> setPassword(screen, values[0], values[1], values[2]));
    }

    @Test
    public void theUsernameStepChecksTheNameBeforeItIsSaved() throws Exception {
        ann();
        LoginActivity screen = usernameStep("new@example.com");
        // "n" is too short, "new person" is invalid, and "ann" is taken by the fixture's userName.
        assertMessages(screen, R.id.setUsernameFragment, new String[][] {
                {"", screen.getString(R.string.username_is_empty)},
                {"n", screen.getString(R.string.username_is_too_shot)},
                {"new person", screen.getString(R.string.username_is_invalid)},
                {"ann", screen.getString(R.string.username_is_taken)},
        }, values -> {
            type(screen, R.id.username, values[0]);
            screen.findViewById(R.id.nextBtn).performClick();
        });
        // No rejected name was kept as the username being registered.
        assertEquals(null, RegistrationInfo.INSTANCE.getUsername());
    }

    @Test
    public void theUsernameStepsBackControlReturnsToThePasswordStep() throws Exception {
        LoginActivity screen = usernameStep("new@example.com");
        // The back control moves from the username step to the password step with the earlier
        // steps' state still in place.
        screen.findViewById(R.id.back).performClick();
        waitForStep(screen, R.id.setPasswordFragment, R.id.fullname);
    }

    /** The finish step of a new user who went through the steps: the link is sent and counted down. */
    private static String linkSentTo(String email) throws Exception {
        LoginActivity screen = usernameStep(email);
        // "newbie" passes every username check, and submitting it leads to the finish step.
        type(screen, R.id.username, "newbie");
        screen.findViewById(R.id.nextBtn).performClick();
        waitForStep(screen, R.id.finishAuthorizationFragment, R.id.messageText);
        TextView countdown = screen.findViewById(R.id.time);
        // The countdown must show exactly two digits: "42" matches, "5" does not.
        assertTrue(AppStart.waitFor(() -> countdown.getText().toString().matches("\\d\\d")));
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // The link recorded for this address must exist, as proof that it was sent.
        String link = FirebaseAuth.getSentSignInLink(email);
        assertNotNull(link);
        return link;
    }

    /** Opens the link as the system does: a view intent for the start screen, which hands it to the sign-up screens. */
    private static LoginActivity open(String link) throws Exception {
        // The explicit StartActivity VIEW intent carries the link as its data.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        AppStart start = AppStart.run(view, 15000, false);
        // Exactly two intents are expected; the second is run as the sign-up screen that finishes
        // with the link.
        assertEquals(2, start.started.size());
        return (LoginActivity) AppStart.run(start.started.get(1), 1000, false).activity;
    }

    @Test
    public void aSignUpByEmailLinkEndsSignedInOnTheOwnProfileAndTheUserLogsInLater() throws Exception {
        LoginActivity screen = open(linkSentTo("new@example.com"));
        TextView message = screen.findViewById(R.id.messageText);
        // The success text appears only after the link is processed, so it is polled for.
        assertTrue(AppStart.waitFor(() -> screen.getString(R.string.success_registration_message).equals(message.getText().toString())));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DocumentSnapshot user = AppStart.await(FirebaseFirestore.getInstance().collection(USERS).document(uid).get());
        assertEquals("newbie", user.get("userName"));
        assertEquals("New Person", user.get("name"));
        assertEquals("new@example.com", user.get("email"));
        assertEquals(uid, ApplicationInfo.INSTANCE.getRegisteredUserId());
        // The stored registration e-mail has been cleared after the sign-up.
        assertEquals(null, RegistrationInfo.INSTANCE.getEmail());

        screen.findViewById(R.id.next).performClick();
        // The next button moves on to successAuthorizationFragment, whose layout has no
        // messageText; the null check confirms the finish step's views are gone.
        assertTrue(AppStart.waitFor(() -> navigation(screen).getCurrentDestination().getId() == R.id.successAuthorizationFragment
                && screen.findViewById(R.id.messageText) == null));
        screen.findViewById(R.id.next).performClick();
        Intent[] main = new Intent[1];
        assertTrue(AppStart.waitFor(() -> (main[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(ActivityNavigationKt.MAIN_ACTIVITY, main[0].getComponent().getClassName());
        assertNotNull(AppStart.await(FirebaseFirestore.getInstance().collection(USERS).document(uid)
                .collection("metadata").document("device-1").get()).get("token"));
        // Signed in right away (past the onboarding stories a new user sees first): the account tab
        // shows the new user's profile, not the log-in prompt.
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
        // The started intent is run so the account tab can be opened on the real main screen.
        Activity home = AppStart.run(main[0], 500, false).activity;
        home.findViewById(R.id.account).performClick();
        // The name view must be shown and hold the full name entered at the password step.
        assertTrue(AppStart.waitFor(() -> home.findViewById(R.id.name) != null && home.findViewById(R.id.name).isShown()
                && "New Person".equals(((TextView) home.findViewById(R.id.name)).getText().toString())));

        // Signed out (as the account screen does), the user logs in with that e-mail and password.
        FirebaseAuth.getInstance().signOut();
        // Clearing the stored id lets the later assertion show that the log-in sets it again.
        ApplicationInfo.INSTANCE.setRegisteredUserId("");
        Activity welcome = AppStart.welcome();
        welcome.findViewById(R.id.loginBtn).performClick();
        LoginActivity login = (LoginActivity) AppStart.run(shadowOf(welcome).getNextStartedActivity(), 1000, false).activity;
        type(login, R.id.email, "new@example.com");
        type(login, R.id.password, "password1");
        login.findViewById(R.id.loginBtn).performClick();
        // The same array is reused; an intent is expected only after this log-in.
        assertTrue(AppStart.waitFor(() -> (main[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(ActivityNavigationKt.MAIN_ACTIVITY, main[0].getComponent().getClassName());
        assertEquals(uid, ApplicationInfo.INSTANCE.getRegisteredUserId());
    }

    @Test
    public void aNewGoogleAccountGetsACheckedUsernameAndIsSignedUp() throws Exception {
        // The fixture user makes "ann" a taken username for this Google sign-up.
        ann();
        LoginActivity screen = signupScreen();
        screen.findViewById(R.id.googleBtn).performClick();
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Answers the Google chooser with RESULT_OK and an account that has no users document, so
        // it is treated as new.
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("email", "bob@example.com").putExtra("displayName", "Bob").putExtra("id", "google-bob"));
        waitForStep(screen, R.id.setUsernameFragment, R.id.nextBtn);
        // One attempt with a taken name, checked like the e-mail path's username step.
        assertMessages(screen, R.id.setUsernameFragment, new String[][] {{"ann", screen.getString(R.string.username_is_taken)}}, values -> {
            type(screen, R.id.username, values[0]);
            screen.findViewById(R.id.nextBtn).performClick();
        });
        type(screen, R.id.username, "bob");
        screen.findViewById(R.id.nextBtn).performClick();
        waitForStep(screen, R.id.finishAuthorizationFragment, R.id.messageText);
        TextView message = screen.findViewById(R.id.messageText);
        // No link is awaited on this path: the finish step already shows the success message when
        // it appears.
        assertEquals(screen.getString(R.string.success_registration_message), message.getText().toString());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("bob", AppStart.await(FirebaseFirestore.getInstance().collection(USERS).document(uid).get()).get("userName"));
        assertEquals(uid, ApplicationInfo.INSTANCE.getRegisteredUserId());
        screen.findViewById(R.id.next).performClick();
        // Next leads to the same success destination as the e-mail path.
        assertTrue(AppStart.waitFor(() -> navigation(screen).getCurrentDestination().getId() == R.id.successAuthorizationFragment));
    }

    @Test
    public void aLinkThatNoLongerWorksShowsTheErrorScreen() throws Exception {
        String link = linkSentTo("new@example.com");
        // The oobCode is inside the link carried by the outer link's "link" parameter, so the URI
        // is parsed twice.
        String oobCode = Uri.parse(Uri.parse(link).getQueryParameter("link")).getQueryParameter("oobCode");
        // "expired" has seven characters, so replacing the code's first seven keeps its length;
        // "ABCDEFGHIJ" becomes "expiredHIJ". The code must have at least seven characters for
        // substring(7) to work.
        LoginActivity screen = open(link.replace(oobCode, "expired" + oobCode.substring(7)));
        assertTrue(AppStart.waitFor(() -> navigation(screen).getCurrentDestination().getId() == R.id.errorAuthorizationFragment));
        // After the error screen, no user is signed in.
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }
}
