/*
 * Runs the start screen under Robolectric for a signed-in user and polls the UsersSession that
 * Koin holds. The first test seeds the user's seen and voted subcollections, then checks that they
 * reach the session, are saved to shared preferences, follow a later document change and are
 * cleared by sign-out. The second test checks that a change made after sign-out leaves the session
 * empty.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.start.StartActivity;
import com.quavotor.whabe.testing.AppStart;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S12: the signed-in user's session, its seen and voted posts, kept until sign-out. */
@RunWith(RobolectricTestRunner.class)
public class UsersSessionTest {

    /**
     * Turns a wait that runs out into a failed assertion; where a wait is meant to run out,
     * AppStart.waitFor is called directly instead.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        assertTrue(AppStart.waitFor(condition));
    }

    @Test
    public void theSignedInUserIsLoadedFollowedAndClearedOnSignOut() throws Exception {
        String uid = AppStart.signedInUser("ann@example.com", "ann");
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
        DocumentReference user = FirebaseFirestore.getInstance().collection("whabe/rootReleaseDocument/users").document(uid);
        // Two subcollection documents, with arbitrary ids, carry the data the session must gather:
        // the seen list p1, p2 and the voted map img1 to p1.
        AppStart.await(user.collection("seen").document("a").set(Collections.singletonMap("seen", Arrays.asList("p1", "p2"))));
        AppStart.await(user.collection("voted").document("b").set(Collections.singletonMap("voted", Collections.singletonMap("img1", "p1"))));

        AppStart.run(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName()), 15000, false);
        UsersSession session = KoinJavaComponent.get(UsersSession.class);
        // Waiting for two seen ids, not merely a user, keeps the assertions below from running
        // before the subcollection has been read.
        waitFor(() -> session.getCurrentUser() != null && session.getCurrentUser().getSeen().size() == 2);
        assertEquals(Arrays.asList("p1", "p2"), session.getCurrentUser().getSeen());
        assertEquals("p1", session.getCurrentUser().getVoted().get("img1"));
        // Mode 0 is MODE_PRIVATE; finding p2 in the stored user string shows that the saved
        // session includes the seen list.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("currentUser", 0).getString("user", "").contains("p2"));

        AppStart.await(user.update("name", "Ann B"));
        waitFor(() -> "Ann B".equals(session.getCurrentUser().getName()));

        // Only the Firebase sign-out is triggered here; clearing the session and resetting the
        // registered id to an empty string must follow from it.
        FirebaseAuth.getInstance().signOut();
        waitFor(() -> session.getCurrentUser() == null);
        assertEquals("", ApplicationInfo.INSTANCE.getRegisteredUserId());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void aChangeToTheSignedOutUsersDocumentDoesNotBringThemBackIntoTheSession() throws Exception {
        String uid = AppStart.signedInUser("ann@example.com", "ann");
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
        DocumentReference user = FirebaseFirestore.getInstance().collection("whabe/rootReleaseDocument/users").document(uid);

        AppStart.run(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName()), 15000, false);
        UsersSession session = KoinJavaComponent.get(UsersSession.class);
        waitFor(() -> session.getCurrentUser() != null && "ann".equals(session.getCurrentUser().getName()));

        FirebaseAuth.getInstance().signOut();
        waitFor(() -> session.getCurrentUser() == null);
        AppStart.await(user.update("name", "Ann B"));
        // Here the wait is expected to time out with the user still null, so this line takes the
        // whole wait.
        assertFalse(AppStart.waitFor(() -> session.getCurrentUser() != null));
        assertEquals("", ApplicationInfo.INSTANCE.getRegisteredUserId());
    }
}
