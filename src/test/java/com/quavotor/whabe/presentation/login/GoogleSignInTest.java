/*
 * Runs the Google option on the log-in screen with the account chooser answered by a hand-built
 * result intent. chooseGoogleAccount opens welcome, then log-in, taps the Google button and feeds
 * the chosen account back. The two tests then differ only in whether a users document with that
 * e-mail exists beforehand. A known e-mail must start the main activity, and an unknown one must
 * move the log-in navigation graph to the username step.
 */
package com.quavotor.whabe.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.firestore.FirebaseFirestore;
import com.quavotor.whabe.R;
import com.quavotor.whabe.testing.AppStart;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S6: continue with Google from the log-in screen: a known account to the feed, a new one to the username step. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    /**
     * Every step runs on the same screen instance, which is returned so each test can follow its
     * navigation.
     */
    private static LoginActivity chooseGoogleAccount(String email) throws Exception {
        Activity welcome = AppStart.welcome();
        welcome.findViewById(R.id.loginBtn).performClick();
        LoginActivity screen = (LoginActivity) AppStart.run(shadowOf(welcome).getNextStartedActivity(), 1000, false).activity;
        screen.findViewById(R.id.googleBtn).performClick();
        // The Google button must start some activity; the intent is read from the application,
        // where started activities are recorded.
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the Google sign-in screen opens", signIn);
        Intent chosen = new Intent().putExtra("email", email).putExtra("displayName", "Bob").putExtra("id", "google-" + email);
        // receiveResult answers the started sign-in intent with RESULT_OK and the chosen account,
        // as if the chooser had returned.
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, chosen);
        return screen;
    }

    private static NavController navigation(LoginActivity screen) {
        return ((NavHostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.login_nav_host_fragment)).getNavController();
    }

    @Test
    public void aKnownAccountGoesToTheFeed() throws Exception {
        // A users document with this e-mail is what makes the account count as known.
        AppStart.await(FirebaseFirestore.getInstance().collection("whabe/rootReleaseDocument/users").document("bob")
                .set(Collections.singletonMap("email", "bob@example.com")));
        LoginActivity screen = chooseGoogleAccount("bob@example.com");
        Intent[] main = new Intent[1];
        // The one-element array lets the lambda keep the intent it found. getNextStartedActivity
        // removes each intent it returns, so the first non-null one must be stored.
        assertTrue(AppStart.waitFor(() -> (main[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals("com.quavotor.whabe.presentation.main.MainActivity", main[0].getComponent().getClassName());
    }

    @Test
    public void aNewAccountGoesToTheUsernameStep() throws Exception {
        LoginActivity screen = chooseGoogleAccount("new@example.com");
        // The poll's result is not asserted; the next line reports a timeout together with the
        // actual destination.
        AppStart.waitFor(() -> navigation(screen).getCurrentDestination().getId() == R.id.setUsernameFragment);
        assertEquals(R.id.setUsernameFragment, navigation(screen).getCurrentDestination().getId());
        // The username step receives the data collected so far as its "SignUpData" argument.
        assertTrue(navigation(screen).getCurrentBackStackEntry().getArguments().containsKey("SignUpData"));
    }
}
