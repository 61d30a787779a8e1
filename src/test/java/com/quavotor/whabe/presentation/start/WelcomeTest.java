/*
 * Checks the welcome screen reached by a fresh launch. Log in starts the login activity, while
 * skip starts the main activity in guest mode. The skip flag fetched at start overrides a stored
 * one. The terms link opens its document, and back returns to the welcome screen.
 */
package com.quavotor.whabe.presentation.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.testing.AppStart;

import extensions.ActivityNavigationKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S3: the welcome screen's log in, skip as guest and legal documents. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    private static StartActivity welcome() throws Exception {
        return AppStart.welcome();
    }

    private static int destination(StartActivity activity) {
        return ActivityNavigationKt.getNavController(activity).getCurrentDestination().getId();
    }

    @Test
    public void logInOpensTheLoginScreenAndSkipEntersAsGuest() throws Exception {
        StartActivity activity = welcome();
        activity.findViewById(R.id.loginBtn).performClick();
        assertEquals(ActivityNavigationKt.LOGIN_ACTIVITY, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // getNextStartedActivity consumed the login intent, so this read returns the intent from
        // the skip tap.
        activity.findViewById(R.id.skipText).performClick();
        assertEquals(ActivityNavigationKt.MAIN_ACTIVITY, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ApplicationInfo.INSTANCE.isGuestMode());
    }

    @Test
    public void theServersSkipFlagReplacesTheOneKeptFromAnEarlierStart() throws Exception {
        // An earlier start kept the flag off; the settings fetched at this start (the server's, on) show skip.
        ApplicationInfo.INSTANCE.setSkipEnabledFlag(false);
        // AppStart.welcome waits for the welcome destination, by which point the fetched flag has
        // replaced the false one set above.
        StartActivity activity = welcome();
        assertTrue(ApplicationInfo.INSTANCE.getSkipEnabledFlag());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.skipText).getVisibility());
    }

    @Test
    public void aLegalLinkShowsItsDocumentAndBackReturns() throws Exception {
        StartActivity activity = welcome();
        TextView agreement = activity.findViewById(R.id.agreementText);
        Spanned text = (Spanned) agreement.getText();
        String terms = activity.getString(R.string.terms_and_conditions_v2);
        // Finds where the terms wording sits in the agreement text, so only the span covering it
        // is fetched; link[0] expects one span there.
        int at = text.toString().indexOf(terms);
        ClickableSpan[] link = text.getSpans(at, at + terms.length(), ClickableSpan.class);
        link[0].onClick(agreement);
        // The document's view is absent until navigation reaches the terms screen, and empty until
        // its text loads, so both are checked.
        AppStart.waitFor(() -> {
            TextView shown = activity.findViewById(R.id.text);
            return shown != null && shown.getText().length() > 0;
        });
        TextView document = activity.findViewById(R.id.text);
        assertEquals(R.id.termsFragment, destination(activity));
        assertTrue(document.getText().toString().startsWith("Terms and Conditions"));

        activity.findViewById(R.id.back).performClick();
        // Runs the navigation posted by the back tap before the destination is read.
        AppStart.idle();
        assertEquals(R.id.welcomeFragment, destination(activity));
    }
}
