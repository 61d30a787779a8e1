package com.quavotor.whabe.presentation.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.testing.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import extensions.ActivityNavigationKt;

/** S1, S2: the launcher activity routes a start, a link and a notification to their screens. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    private static Intent launch() {
        return new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
    }

    private static Intent last(AppStart start) {
        return start.started.get(start.started.size() - 1);
    }

    @Test
    public void freshInstallShowsTheWelcomeScreen() throws Exception {
        StartActivity activity = AppStart.welcome();
        assertEquals(R.id.welcomeFragment, ActivityNavigationKt.getNavController(activity).getCurrentDestination().getId());
        assertTrue(activity.findViewById(R.id.loginBtn).isShown());
    }

    @Test
    public void signedInUsersAndGuestsPastOnboardingGoToTheMainScreen() throws Exception {
        AppStart.signedInUser("ann@example.com", "ann");
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
        assertEquals(ActivityNavigationKt.MAIN_ACTIVITY, last(AppStart.run(launch(), 15000, false)).getComponent().getClassName());

        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        ApplicationInfo.INSTANCE.setGuestMode(true);
        assertEquals(ActivityNavigationKt.MAIN_ACTIVITY, last(AppStart.run(launch(), 15000, false)).getComponent().getClassName());
    }

    @Test
    public void unfinishedRegistrationReturnsToTheSignUpScreens() throws Exception {
        AppStart.signedInUser("ann@example.com", "ann");
        ApplicationInfo.INSTANCE.setFinishFromUserNameFlag(true);
        Intent opened = last(AppStart.run(launch(), 15000, false));
        assertEquals(ActivityNavigationKt.LOGIN_ACTIVITY, opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("from_deep_link_success", false));
    }

    @Test
    public void aSharedPostLinkOpensThePost() throws Exception {
        Intent link = launch().setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://whabe-local.page.link/?link=" + Uri.encode("https://app-host.example//post?id=P1")));
        Intent opened = last(AppStart.run(link, 15000, false));
        assertEquals(ActivityNavigationKt.MAIN_ACTIVITY, opened.getComponent().getClassName());
        assertEquals("P1", opened.getStringExtra("postId"));
    }

    @Test
    public void aNotificationOpensItsTarget() throws Exception {
        Intent comment = launch().putExtra("type", "comment").putExtra("id", "P2");
        Intent opened = last(AppStart.run(comment, 15000, false));
        assertEquals("P2", opened.getStringExtra("postId"));
        assertTrue("a signed-out user gets the post without its details", !opened.hasExtra("details"));

        Intent account = launch().putExtra("type", "account").putExtra("id", "U7");
        assertEquals("U7", last(AppStart.run(account, 15000, false)).getStringExtra("account_id"));
    }
}
