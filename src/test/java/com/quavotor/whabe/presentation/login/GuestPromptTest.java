/*
 * Follows a guest from the start screen to the main screen, taps the post button and checks the
 * log-in prompt. It then opens the log-in screen from the prompt with its close button shown and
 * closes it. Guest mode and the onboarding flag are set before launch, and each screen's intent is
 * run in turn through AppStart.run.
 */
package com.quavotor.whabe.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.main.MainActivity;
import com.quavotor.whabe.presentation.start.StartActivity;
import com.quavotor.whabe.testing.AppStart;

import navigation.NavHostUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S11: a guest who wants to post is asked to log in, and can close the log-in screen again. */
@RunWith(RobolectricTestRunner.class)
public class GuestPromptTest {

    @Test
    public void aGuestIsAskedToLogInAndCanCloseTheLoginScreen() throws Exception {
        // Both flags are set before the start screen runs; the onboarding flag lets the flow reach
        // the main screen.
        ApplicationInfo.INSTANCE.setGuestMode(true);
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        AppStart start = AppStart.run(launch, 15000, false);
        // The last intent the start flow recorded is expected to be the main screen's.
        Intent opened = start.started.get(start.started.size() - 1);
        MainActivity main = (MainActivity) AppStart.run(opened, 500, false).activity;

        // For a guest, the post button leads to the nonAuthorizedFragment destination rather than
        // to posting.
        main.findViewById(R.id.fab).performClick();
        AppStart.idle();
        assertEquals(R.id.nonAuthorizedFragment, NavHostUtilsKt.findNavController(main).getCurrentDestination().getId());
        java.util.ArrayList<View> prompt = new java.util.ArrayList<>();
        // The prompt is found by its exact text from R.string.login_needed anywhere in the window.
        main.getWindow().getDecorView().findViewsWithText(prompt, main.getString(R.string.login_needed), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view may carry the text, and it must actually be shown.
        assertTrue("the prompt says that logging in is needed", prompt.size() == 1 && prompt.get(0).isShown());

        // The retry button starts LoginActivity with cross_button_visibility true;
        // getNextStartedActivity returns null if nothing was started.
        main.findViewById(R.id.retryButton).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("cross_button_visibility", false));

        // The recorded intent is run so the extra reaches the real screen, whose close button must
        // then be visible.
        LoginActivity screen = (LoginActivity) AppStart.run(login, 1000, false).activity;
        View close = screen.findViewById(R.id.crossBtn);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // The close button finishes the log-in screen, returning the user to the prompt.
        assertTrue(screen.isFinishing());
    }
}
