/*
 * Robolectric tests of the main screen: tab switching, the top bar title, the news icon, the
 * new-post button's camera refusal dialog and the notifications dot. Each test starts through
 * main(), which signs Ann in, marks onboarding as seen, runs the start screen and then the last
 * activity it started, and waits until the home feeds are showing. The helpers read the current
 * screen from the navigation host's primary fragment and the current destination from the nav
 * controller. tap clicks a view and lets the main looper run, so assertions after it see the
 * effects of the click.
 */
package com.quavotor.whabe.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quavotor.whabe.R;
import com.quavotor.whabe.feed.FeedsContainer;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.NotificationsFragment;
import com.quavotor.whabe.presentation.start.StartActivity;
import com.quavotor.whabe.testing.AppStart;

import java.util.HashMap;
import java.util.Map;

import navigation.NavHostUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** M1, M2: the main screen's tabs, top bar, news icon, new-post button and unread dot. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Ann's user id, set by main(); the notification test needs it to build her notifications
     * path, so it is null until main() has run.
     */
    private String me;

    /** Ann, signed in and past onboarding, on the main screen once its feeds show. */
    private MainActivity main() throws Exception {
        me = AppStart.signedInUser("ann@example.com", "ann");
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        AppStart start = AppStart.run(launch, 15000, false);
        // The start run records the activities it launched, and its last one is the main screen,
        // which is run again to get its instance.
        MainActivity main = (MainActivity) AppStart.run(start.started.get(start.started.size() - 1), 500, false).activity;
        // Waiting for the feeds' view means the home tab is fully shown before a test taps
        // anything.
        assertTrue(AppStart.waitFor(() -> shown(main) instanceof FeedsContainer && shown(main).getView() != null));
        return main;
    }

    private static Fragment shown(MainActivity main) {
        // The fragment in R.id.fragment_container hosts navigation, and its primary navigation
        // fragment is the screen currently shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static NavController navigation(MainActivity main) {
        return NavHostUtilsKt.findNavController(main);
    }

    private static boolean on(MainActivity main, int destination) {
        // Compares by destination id, so it holds for any screen reached by that route.
        return navigation(main).getCurrentDestination().getId() == destination;
    }

    private static void tap(MainActivity main, int id) throws Exception {
        main.findViewById(id).performClick();
        AppStart.idle();
    }

    @Test
    public void eachTabOpensItsScreenAndAReselectReturnsToItsFirstScreen() throws Exception {
        MainActivity main = main();
        tap(main, R.id.search);
        assertTrue(AppStart.waitFor(() -> shown(main) instanceof SearchFragment));
        // The news icon belongs to the feeds' top bar, so it must be hidden while the search tab
        // is shown.
        assertFalse("the news icon belongs to the home feeds' top bar", main.findViewById(R.id.newsIcon).isShown());
        tap(main, R.id.notifications);
        assertTrue(AppStart.waitFor(() -> shown(main) instanceof NotificationsFragment));
        tap(main, R.id.account);
        assertTrue(AppStart.waitFor(() -> shown(main) instanceof AccountFragment));
        // A second tap on the account tab must leave the own profile in place.
        tap(main, R.id.account);
        assertTrue("a reselect keeps the own profile", AppStart.waitFor(() -> shown(main) instanceof AccountFragment));
        tap(main, R.id.feedFragment);
        assertTrue(AppStart.waitFor(() -> shown(main) instanceof FeedsContainer && main.findViewById(R.id.newsIcon).isShown()));

        // A post author's profile, opened from the feed, has the author's name as its title.
        AppStart.await(FirebaseFirestore.getInstance().collection("whabe/rootReleaseDocument/users").document("milo")
                .set(java.util.Collections.singletonMap("userName", "milo")));
        // Opens the user screen directly with only an account_id argument, the way a post author's
        // profile is reached from the feed.
        navigation(main).navigate(R.id.userFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("account_id", "milo")));
        TextSwitcher title = main.findViewById(R.id.textSwitcher);
        // The title switcher shows "@" followed by the userName stored above, e.g. "@milo".
        assertTrue(AppStart.waitFor(() -> on(main, R.id.userFragment) && title.isShown()
                && "@milo".equals(((TextView) title.getCurrentView()).getText().toString())));
        // The home tab must bring back the feeds container even from a screen pushed on top of it.
        tap(main, R.id.feedFragment);
        assertTrue("home again shows its feeds", AppStart.waitFor(() -> on(main, R.id.feedsContainer) && shown(main) instanceof FeedsContainer));
    }

    @Test
    public void theNewsIconIsRedUntilTheNewsAreSeenAndOpensThem() throws Exception {
        // The news version that the remote setting named at an earlier start; these news were never seen.
        ApplicationInfo.INSTANCE.setLatestNewsVersionFromRemote("1.14");
        // The news version is set before main() so the main screen reads it while it is built.
        MainActivity main = main();
        // The background's source resource shows whether the news are still unseen (red).
        assertEquals(R.drawable.bg_news_red, shadowOf(main.findViewById(R.id.newsIcon).getBackground()).getCreatedFromResId());
        tap(main, R.id.newsIcon);
        assertTrue(AppStart.waitFor(() -> on(main, R.id.newsFragment) && shown(main) instanceof NewsFragment));

        ((NewsFragment) shown(main)).onStoryTouch();
        // Touching the story closes the news and returns to the feeds, where the icon turns gray.
        assertTrue(AppStart.waitFor(() -> shown(main) instanceof FeedsContainer && main.findViewById(R.id.newsIcon).isShown()));
        assertEquals(R.drawable.bg_news_gray, shadowOf(main.findViewById(R.id.newsIcon).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aCameraRefusedForGoodShowsTheDialogWhoseLaterOpensTheNewPostScreens() throws Exception {
        MainActivity main = main();
        // The new-post button asks for the camera permission first.
        tap(main, R.id.fab);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The denial is answered without the rationale flag set, which the test expects to produce
        // the permission-denied dialog.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        AppStart.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals(main.getString(R.string.permission_denied_title), ((TextView) dialog.findViewById(R.id.title)).getText().toString());

        // The dialog's second button must close it and still open the new-post screen.
        dialog.findViewById(R.id.buttonSecond).performClick();
        assertTrue(AppStart.waitFor(() -> on(main, R.id.newPostFragment)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anUnreadNotificationShowsTheDotUntilItIsRead() throws Exception {
        MainActivity main = main();
        BottomNavigationView menu = main.findViewById(R.id.menu);
        // A follow notification from bob marked unread; the test expects the dot to appear as soon
        // as it is written.
        Map<String, Object> notification = new HashMap<>();
        notification.put("type", "follow");
        notification.put("userId", "bob");
        notification.put("timestamp", 1.0);
        notification.put("isRead", false);
        DocumentReference written = FirebaseFirestore.getInstance().collection("whabe/rootReleaseDocument/users").document(me)
                .collection("notifications").document("n1");
        AppStart.await(written.set(notification));
        assertTrue(AppStart.waitFor(() -> menu.getBadge(R.id.notifications) != null && menu.getBadge(R.id.notifications).isVisible()));

        // Marking the same document read must hide the dot again without anything else changing.
        AppStart.await(written.update("isRead", true));
        assertTrue(AppStart.waitFor(() -> !menu.getBadge(R.id.notifications).isVisible()));
    }
}
