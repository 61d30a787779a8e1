/*
 * Drives StartActivity with launcher, link and notification intents and checks which activity or
 * destination each reaches. Most runs pass follow false, so only StartActivity runs and last reads
 * the one intent it started. shown then runs that intent as MainActivity and polls its nav
 * controller and visible text. bobsPost seeds a user, a post and its images, and signs Ann in with
 * onboarding seen.
 */
package com.quavotor.whabe.presentation.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.navigation.NavController;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.main.MainActivity;
import com.quavotor.whabe.testing.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import extensions.ActivityNavigationKt;
import navigation.NavHostUtilsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** S1, S2: the launcher activity routes a start, a link and a notification to their screens, which show their content. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    private static Intent launch() {
        return new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
    }

    /**
     * With follow false the list holds the launch and then at most the one intent StartActivity
     * started; if nothing was started within the wait, this returns the launch itself.
     */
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

        // Both runs share one Application.onCreate, so the onboarding flag set above still holds
        // for the guest run.
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        ApplicationInfo.INSTANCE.setGuestMode(true);
        assertEquals(ActivityNavigationKt.MAIN_ACTIVITY, last(AppStart.run(launch(), 15000, false)).getComponent().getClassName());
    }

    @Test
    public void unfinishedRegistrationReturnsToTheSignUpScreens() throws Exception {
        AppStart.signedInUser("ann@example.com", "ann");
        ApplicationInfo.INSTANCE.setFinishFromUserNameFlag(true);
        // The unfinished-registration flag sends the start to the login activity, marked by a true
        // from_deep_link_success extra.
        Intent opened = last(AppStart.run(launch(), 15000, false));
        assertEquals(ActivityNavigationKt.LOGIN_ACTIVITY, opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("from_deep_link_success", false));
    }

    /** Bob, another user, with his post P1 (its two photos stored) and its text. */
    private static void bobsPost() throws Exception {
        // The document id "bob" matches the post's authorID and the id in the account link below.
        Map<String, Object> bob = new HashMap<>();
        bob.put("name", "Bob");
        bob.put("userName", "bob");
        AppStart.await(FirebaseFirestore.getInstance().collection("whabe/rootReleaseDocument/users").document("bob").set(bob));
        Map<String, Object> post = new HashMap<>();
        post.put("authorID", "bob");
        post.put("description", "Which jacket?");
        post.put("firstImage", Collections.singletonMap("id", "P1a"));
        post.put("secondImage", Collections.singletonMap("id", "P1b"));
        post.put("timestamp", 1.0);
        for (String image : new String[] {"P1a", "P1b"}) {
            // Only the text is asserted, so two bytes per image are enough to exist under images/.
            AppStart.await(FirebaseStorage.getInstance().getReference().child("images/").child(image).putBytes(new byte[] {1, 2}));
        }
        AppStart.await(FirebaseFirestore.getInstance().collection("whabe/rootReleaseDocument/posts").document("P1").set(post));
        // Signing Ann in after seeding makes the viewer someone other than the post's author.
        AppStart.signedInUser("ann@example.com", "ann");
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
    }

    /** Runs a start to the main screen and waits until the given screen shows a view with the text. */
    private static MainActivity shown(Intent intent, int destination, String text) throws Exception {
        // The inner run gives the intent StartActivity started, and the outer run builds it
        // (expected to be MainActivity) without following anything MainActivity starts.
        MainActivity main = (MainActivity) AppStart.run(last(AppStart.run(intent, 15000, false)), 500, false).activity;
        NavController navigation = NavHostUtilsKt.findNavController(main);
        AppStart.waitFor(() -> navigation.getCurrentDestination().getId() == destination && (text == null || showing(main, text)));
        assertEquals(destination, navigation.getCurrentDestination().getId());
        // waitFor returns false on timeout instead of failing, so the state is asserted again
        // here.
        assertTrue("shows " + text, text == null || showing(main, text));
        return main;
    }

    private static boolean showing(MainActivity main, String text) {
        ArrayList<View> views = new ArrayList<>();
        // The match is a case-insensitive contains, and isShown also requires every ancestor to be
        // visible, so hidden copies of the text don't count.
        main.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (view.isShown()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aSharedPostLinkIsTakenByTheAppAndShowsThePost() throws Exception {
        bobsPost();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-host.example/?link=" + Uri.encode("https://app-host.example//post?id=P1")))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The link targets the app's package only, so this checks that the manifest's filters hand
        // the browsable link to StartActivity.
        ResolveInfo taker = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(StartActivity.class.getName(), taker.activityInfo.name);
        // AppStart.run reads the intent's component, so the resolved class is set explicitly
        // before running it.
        shown(link.setClassName(RuntimeEnvironment.getApplication(), taker.activityInfo.name), R.id.feedFragment3, "Which jacket?");
    }

    @Test
    public void aCommentNotificationOpensThePostDetails() throws Exception {
        bobsPost();
        MainActivity main = shown(launch().putExtra("type", "comment").putExtra("id", "P1"), R.id.postDetailsFragment, "Which jacket?");
        // The post id reaches the details screen as its postId argument.
        assertEquals("P1", NavHostUtilsKt.findNavController(main).getCurrentBackStackEntry().getArguments().getString("postId"));
    }

    @Test
    public void anAccountLinkShowsThatAccount() throws Exception {
        bobsPost();
        // launch() keeps the explicit component, so this tests routing of the page.link data, not
        // resolution.
        Intent link = launch().setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://whabe-local.page.link/?link=" + Uri.encode("https://app-host.example//account?id=bob")));
        shown(link, R.id.userFragment, "@bob");
    }

    @Test
    public void aNotificationOpensItsTarget() throws Exception {
        // Without bobsPost no one is signed in, and post P2 is routed by id alone.
        Intent comment = launch().putExtra("type", "comment").putExtra("id", "P2");
        Intent opened = last(AppStart.run(comment, 15000, false));
        assertEquals("P2", opened.getStringExtra("postId"));
        assertTrue("a signed-out user gets the post without its details", !opened.hasExtra("details"));

        Intent account = launch().putExtra("type", "account").putExtra("id", "U7");
        assertEquals("U7", last(AppStart.run(account, 15000, false)).getStringExtra("account_id"));
    }

    @Test
    public void aNotificationOpenedWhileTheStartScreenShowsOpensItsTarget() throws Exception {
        StartActivity welcome = AppStart.welcome();
        // Delivers the notification through onNewIntent to the already-shown welcome screen
        // instead of a new launch.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
                .callActivityOnNewIntent(welcome, launch().putExtra("type", "account").putExtra("id", "U7"));
        // The shadow is peeked first so the intent stays queued for the read that follows.
        assertTrue(AppStart.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null));
        assertEquals("U7", shadowOf(welcome).getNextStartedActivity().getStringExtra("account_id"));
    }
}
