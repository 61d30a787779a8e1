/*
 * Checks three rules of the user search screen: the cap on results together with the exclusion of
 * the signed-in user, the effect of clearing the query, and the follow button for a followed user
 * and for a signed-out one. Users are stored and the main screen is opened through SearchTest's
 * helpers. Each test types through SearchView.setQuery without submitting, then waits on the
 * results RecyclerView, which stays the same view across queries.
 */
package com.quavotor.whabe.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.testing.AppStart;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the user search: at most ten results without the user, the cleared query, the follow state. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    static RecyclerView search(MainActivity main, String query) {
        ((SearchView) main.findViewById(R.id.searchField)).setQuery(query, false);
        return main.findViewById(R.id.searchResults);
    }

    @Test
    public void resultsStopAtTenAndLeaveTheUserOut() throws Exception {
        AppStart.signedInUser("ann@example.com", "Anna");
        // The eleven users Ann01 to Ann11 plus the signed-in Anna all match ann, twelve in all;
        // the list must hold ten of them.
        for (int i = 1; i <= 11; i++) {
            SearchTest.user("U" + i, String.format("Ann%02d", i));
        }
        MainActivity main = SearchTest.mainScreen(R.id.search, R.id.searchField);

        RecyclerView results = search(main, "ann");
        assertTrue(AppStart.waitFor(() -> results.isShown() && results.getAdapter().getItemCount() == 10));

        // anna matches only the signed-in user, who is left out, so both the list and the loader
        // end up hidden.
        search(main, "anna");
        assertTrue(AppStart.waitFor(() -> results.getVisibility() == View.GONE));
        assertEquals(View.GONE, main.findViewById(R.id.loader).getVisibility());
    }

    @Test
    public void closingTheQueryShowsTheCategoriesAgain() throws Exception {
        AppStart.signedInUser("ann@example.com", "Anna");
        SearchTest.user("U1", "Bob");
        MainActivity main = SearchTest.mainScreen(R.id.search, R.id.searchField);
        RecyclerView results = search(main, "bo");
        assertTrue(AppStart.waitFor(() -> results.isShown() && results.getChildCount() == 1));

        // The SearchView's own close button empties the query, hides the results and shows the
        // categories again.
        main.findViewById(R.id.search_close_btn).performClick();
        AppStart.idle();
        assertEquals("", ((SearchView) main.findViewById(R.id.searchField)).getQuery().toString());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.categories).getVisibility());
    }

    @Test
    public void aFollowedUserCanBeUnfollowedAndAGuestIsAskedToLogIn() throws Exception {
        String me = AppStart.signedInUser("ann@example.com", "Anna");
        SearchTest.user("U1", "Bob");
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        // Stores the follow from both sides: in Anna's following and in U1's followers.
        AppStart.await(store.collection(SearchTest.USERS).document(me).update(Map.of("following", List.of("U1"))));
        AppStart.await(store.collection(SearchTest.USERS).document("U1").update(Map.of("followers", List.of(me))));
        MainActivity main = SearchTest.mainScreen(R.id.search, R.id.searchField);
        RecyclerView results = search(main, "bob");
        assertTrue(AppStart.waitFor(() -> results.isShown() && results.getChildCount() == 1));
        TextView button = results.getChildAt(0).findViewById(R.id.followBtn);
        assertEquals(main.getString(R.string.unfollow), button.getText().toString());
        // The unfollow removes both entries, and the label goes back to follow.
        button.performClick();
        assertTrue(AppStart.waitFor(() -> SearchTest.following(me).isEmpty() && SearchTest.followers("U1").isEmpty()));
        assertEquals(main.getString(R.string.follow), button.getText().toString());

        // After sign-out, a click starts the login screen with the cross button flag set, and
        // nothing is written to following.
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        ApplicationInfo.INSTANCE.setRegisteredUserId("");
        button.performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(login.getBooleanExtra("cross_button_visibility", false));
        AppStart.idle();
        assertTrue(SearchTest.following(me).isEmpty());
    }
}
