package com.quavotor.whabe.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.quavotor.whabe.R;
import com.quavotor.whabe.testing.AppStart;

import java.util.List;
import java.util.Map;

import navigation.NavHostUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M15: an account's followers and following lists, a follow change from a row, a row opening its account. */
@RunWith(RobolectricTestRunner.class)
public class FollowersTest {

    @Test
    public void bothListsShowTheirUsersAndARowUnfollowsAndOpensItsAccount() throws Exception {
        String me = AppStart.signedInUser("ann@example.com", "Anna");
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        SearchTest.user("U1", "Carl");
        SearchTest.user("U2", "Bob");
        // Ann is followed by U1 (Carl) and follows U2 (Bob), so each of her two lists holds
        // exactly one user.
        AppStart.await(store.collection(SearchTest.USERS).document(me).update(Map.of("followers", List.of("U1"), "following", List.of("U2"))));
        // premiumExpired is now in seconds plus 86400, one day ahead, and the test below expects
        // Carl's premium badge to be visible.
        AppStart.await(store.collection(SearchTest.USERS).document("U1").update(Map.of("following", List.of(me),
                "premiumExpired", System.currentTimeMillis() / 1000.0 + 86400)));
        // Bob's followers must name Ann too, so the later unfollow can be checked on both sides of
        // the link.
        AppStart.await(store.collection(SearchTest.USERS).document("U2").update(Map.of("followers", List.of(me), "name", "Bob")));
        MainActivity main = SearchTest.mainScreen(R.id.account, R.id.followersLayout);

        assertEquals("Carl", firstRow(main, R.id.followersLayout));
        View badge = ((RecyclerView) main.findViewById(R.id.followers)).getChildAt(0).findViewById(R.id.premiumIcon);
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.performClick();
        AppStart.idle();
        // The dialog sits in the child fragment manager of the first fragment inside the current
        // screen, under the tag "dialog".
        androidx.fragment.app.Fragment dialog = main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog instanceof app.dialogs.PremiumDialogFragment);
        ((app.dialogs.PremiumDialogFragment) dialog).dismissNow();
        // Back leaves the followers list so the account's following counter can be tapped next.
        main.onBackPressed();
        assertEquals("Bob", firstRow(main, R.id.followingLayout));

        // The following list reuses the R.id.followers view, so this is now Bob's row, not Carl's.
        RecyclerView list = main.findViewById(R.id.followers);
        TextView button = list.getChildAt(0).findViewById(R.id.followBtn);
        assertEquals(main.getString(R.string.unfollow), button.getText().toString());
        button.performClick();
        // The unfollow must reach both documents: Ann's following list loses U2 and Bob's
        // followers lose Ann.
        assertTrue(AppStart.waitFor(() -> !SearchTest.following(me).contains("U2") && !SearchTest.followers("U2").contains(me)));
        assertEquals(main.getString(R.string.follow), button.getText().toString());

        // A tap on the row itself, not on its button, opens that account.
        list.getChildAt(0).performClick();
        AppStart.idle();
        assertEquals(R.id.userFragment, NavHostUtilsKt.findNavController(main).getCurrentDestination().getId());
        // Bob's profile: his name, counts and follow button are shown.
        assertTrue(AppStart.waitFor(() -> AccountTest.shown(main) instanceof AccountFragment && AccountTest.shown(main).getView() != null
                && ((TextView) AccountTest.shown(main).getView().findViewById(R.id.name)).getText().toString().equals("Bob")));
        View profile = AccountTest.shown(main).getView();
        // Bob now has no followers because the unfollow above removed Ann from them.
        assertEquals("0", ((TextView) profile.findViewById(R.id.followersCount)).getText().toString());
        for (int shown : new int[] {R.id.name, R.id.followersCount, R.id.followingCount, R.id.primaryButton}) {
            assertTrue(profile.findViewById(shown).isShown());
        }
    }

    @Test
    public void followedUsersComeFirstInAFollowersList() throws Exception {
        String me = AppStart.signedInUser("ann@example.com", "Anna");
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        SearchTest.user("U1", "Carl");
        SearchTest.user("U2", "Bob");
        // Ann follows only U2, so Bob must come before Carl even though U1 is listed first.
        AppStart.await(store.collection(SearchTest.USERS).document(me).update(Map.of("followers", List.of("U1", "U2"), "following", List.of("U2"))));
        MainActivity main = SearchTest.mainScreen(R.id.account, R.id.followersLayout);

        assertEquals("Bob", firstRow(main, R.id.followersLayout));
        RecyclerView list = main.findViewById(R.id.followers);
        // The second row only exists once both users have loaded, so the wait comes before reading
        // index 1.
        assertTrue(AppStart.waitFor(() -> list.getChildCount() == 2));
        assertEquals(main.getString(R.string.unfollow), ((TextView) list.getChildAt(0).findViewById(R.id.followBtn)).getText().toString());
        assertEquals(main.getString(R.string.follow), ((TextView) list.getChildAt(1).findViewById(R.id.followBtn)).getText().toString());
    }

    /** Opens a list from the account's counter; the name in its first row. */
    static String firstRow(MainActivity main, int counter) throws Exception {
        // The account screen may still be building, so the counter is awaited before it is tapped.
        assertTrue(AppStart.waitFor(() -> main.findViewById(counter) != null));
        main.findViewById(counter).performClick();
        // A list that exists but is empty or hidden would make getChildAt(0) fail, so all three
        // conditions are awaited.
        assertTrue(AppStart.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.followers);
            return list != null && list.getChildCount() > 0 && list.isShown();
        }));
        // The lookup is repeated because the list found inside the wait's lambda is not visible
        // out here.
        RecyclerView list = main.findViewById(R.id.followers);
        return ((TextView) list.getChildAt(0).findViewById(R.id.profileName)).getText().toString();
    }
}
