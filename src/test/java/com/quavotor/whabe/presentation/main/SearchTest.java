/*
 * Stores user documents in Firestore, opens the main screen on a chosen tab, and checks three
 * things: a search lists the matching users, the follow button writes both sides of a follow, and
 * tapping a result opens the account screen. The helpers user, mainScreen, following, followers
 * and list have package access, so SearchRulesTest uses them too. following and followers both
 * read through list, which turns a missing field into an empty list.
 */
package com.quavotor.whabe.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.start.StartActivity;
import com.quavotor.whabe.testing.AppStart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import navigation.NavHostUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M13: searching users by name and following one from the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static final String USERS = "whabe/rootReleaseDocument/users";

    /**
     * Stores only the name and its lowercase form under the given id, overwriting any existing
     * document, and returns the id.
     */
    static String user(String id, String userName) throws Exception {
        Map<String, Object> user = new HashMap<>();
        user.put("userName", userName);
        user.put("userNameLow", userName.toLowerCase());
        AppStart.await(FirebaseFirestore.getInstance().collection(USERS).document(id).set(user));
        return id;
    }

    /** The main screen of a signed-in user, on the given tab (home: as it opens). */
    static MainActivity mainScreen(int tab, int shown) throws Exception {
        // The onboarding flag is set first, so the launch goes straight to the main screen.
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        AppStart start = AppStart.run(launch, 15000, false);
        MainActivity main = (MainActivity) AppStart.run(start.started.get(start.started.size() - 1), 500, false).activity;
        // The feed is the start tab, so only the other tabs are clicked. The wait's result is not
        // asserted; callers check what they need.
        if (tab != R.id.feedFragment) {
            main.findViewById(tab).performClick();
        }
        AppStart.waitFor(() -> NavHostUtilsKt.findNavController(main).getCurrentDestination().getId() == tab
                && main.findViewById(shown) != null);
        return main;
    }

    @Test
    public void aSearchShowsMatchingUsersAndAFollowIsWritten() throws Exception {
        String me = AppStart.signedInUser("ann@example.com", "Anna");
        user("U1", "Annabel");
        user("U2", "Bob");
        MainActivity main = mainScreen(R.id.search, R.id.searchField);

        ((SearchView) main.findViewById(R.id.searchField)).setQuery("  ANN ", false);
        RecyclerView results = main.findViewById(R.id.searchResults);
        assertTrue(AppStart.waitFor(() -> results.getVisibility() == View.VISIBLE && results.getChildCount() == 1));
        results.getChildAt(0).findViewById(R.id.followBtn).performClick();
        // The follow writes U1 into the user's following list and the user into U1's followers
        // list.
        assertTrue(AppStart.waitFor(() -> following(me).contains("U1") && followers("U1").contains(me)));
        assertEquals(View.GONE, main.findViewById(R.id.loader).getVisibility());

        // Tapping the row itself, rather than its button, opens that user's account screen.
        results.getChildAt(0).performClick();
        AppStart.idle();
        assertEquals(R.id.accountFragment, NavHostUtilsKt.findNavController(main).getCurrentDestination().getId());
    }

    static List<String> following(String id) {
        return list(id, "following");
    }

    static List<String> followers(String id) {
        return list(id, "followers");
    }

    @SuppressWarnings("unchecked")
    static List<String> list(String id, String field) {
        try {
            Object list = AppStart.await(FirebaseFirestore.getInstance().collection(USERS).document(id).get()).get(field);
            // A missing field reads as an empty list, and a failed read becomes an AssertionError,
            // so the helpers fit inside wait lambdas.
            return list == null ? List.of() : (List<String>) list;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
