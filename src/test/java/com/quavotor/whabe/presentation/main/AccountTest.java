/*
 * Robolectric tests of the own profile and other users' profiles: header, post and saved grids,
 * follow and unfollow, the more menu (share, block, log out, delete) and the premium dialog.
 * Helpers seed Firestore users and posts and Firebase Storage images, then start the app through
 * its start screen to reach the main screen. Each test picks a mode first: ann signs a user in,
 * and setGuestMode makes a guest. Other users are seeded with bob after main() has started, as
 * noted in the first test. Own profiles are reached through the account tab and other profiles
 * through the nav controller. Most checks poll through waitFor, since loading is asynchronous.
 */
package com.quavotor.whabe.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import app.core.NavTab;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.login.LoginActivity;
import com.quavotor.whabe.presentation.start.StartActivity;
import com.quavotor.whabe.testing.AppStart;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import navigation.NavHostUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** A1-A4: own and other profiles with their grids, follow, the account menu, the premium dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class AccountTest {

    /**
     * Collection paths that the helpers write to and the assertions read from.
     */
    private static final String USERS = "whabe/rootReleaseDocument/users";
    private static final String POSTS = "whabe/rootReleaseDocument/posts";

    private static DocumentReference user(String id) {
        return FirebaseFirestore.getInstance().collection(USERS).document(id);
    }

    private static Map<String, Object> doc(DocumentReference document) throws Exception {
        // getData is null when the document does not exist, which the deletion and follow tests
        // use to check that a document or field is absent.
        return AppStart.await(document.get()).getData();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Turns a timed-out wait into a test failure instead of a false result.
        assertTrue(AppStart.waitFor(condition));
    }

    /** A post of the author with its two photos in their three sizes, listed in the author's posts. */
    private static void post(String id, String author, double timestamp) throws Exception {
        // The same photo bytes are used for every image.
        byte[] photo = CategoriesTest.photo();
        Map<String, Object> post = new HashMap<>();
        post.put("authorID", author);
        post.put("firstImage", Collections.singletonMap("id", id + "a"));
        post.put("secondImage", Collections.singletonMap("id", id + "b"));
        post.put("timestamp", timestamp);
        // Each post gets two images, id+"a" and id+"b" (for "P1", that is P1a and P1b), each
        // uploaded to all three size folders: six uploads per post.
        for (String image : new String[] {id + "a", id + "b"}) {
            for (String folder : new String[] {"images/", "images_low/", "images_medium/"}) {
                AppStart.await(FirebaseStorage.getInstance().getReference().child(folder).child(image).putBytes(photo));
            }
        }
        AppStart.await(FirebaseFirestore.getInstance().collection(POSTS).document(id).set(post));
        // update requires the author's document to exist already, so authors are created before
        // their posts. arrayUnion adds the id only if it is not already listed.
        AppStart.await(user(author).update("posts", FieldValue.arrayUnion(id)));
    }

    /** Ann, signed up earlier and signed in on this device. */
    private static String ann() throws Exception {
        String me = AppStart.signedInUser("ann@example.com", "ann");
        // Set after signing in and before any launch, so the start screen skips onboarding.
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
        return me;
    }

    /** Bob, another user, with the given number of posts. */
    private static void bob(int posts) throws Exception {
        Map<String, Object> bob = new HashMap<>();
        bob.put("name", "Bob");
        bob.put("userName", "bob");
        // set replaces any existing document with only a name and a userName.
        AppStart.await(user("bob").set(bob));
        for (int i = 1; i <= posts; i++) {
            // Posts B1 to Bn get timestamps 1 to n, so a higher number is newer.
            post("B" + i, "bob", i);
        }
    }

    private static app.callbacks.UsersSession session() {
        return org.koin.java.KoinJavaComponent.get(app.callbacks.UsersSession.class);
    }

    private static MainActivity main() throws Exception {
        // Runs the main screen from the intent that the start screen produced, with a limit of
        // 500.
        return (MainActivity) AppStart.run(mainIntent(), 500, false).activity;
    }

    /** Starts the app from its launcher and returns the intent the start screen opens the main screen with. */
    private static Intent mainIntent() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        AppStart start = AppStart.run(launch, 15000, false);
        // The start screen's last started intent is taken as the one that opens the main screen.
        return start.started.get(start.started.size() - 1);
    }

    static Fragment shown(MainActivity main) {
        // The nav host inside fragment_container keeps the current destination as its primary
        // navigation fragment.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static NavController navigation(MainActivity main) {
        return NavHostUtilsKt.findNavController(main);
    }

    /** The account tab of the bottom navigation. */
    private static View ownProfile(MainActivity main) throws Exception {
        main.findViewById(R.id.account).performClick();
        // Waits for the view too, since the fragment can be current before its view exists.
        waitFor(() -> shown(main) instanceof AccountFragment && shown(main).getView() != null);
        return shown(main).getView();
    }

    /** Another user's profile, opened as a post's author or a notification opens it (userFragment). */
    private static View profileOf(MainActivity main, String id) throws Exception {
        Bundle args = new Bundle();
        args.putString("account_id", id);
        // The source tab and account id are the arguments the profile destination is opened with.
        args.putParcelable("source", NavTab.FEED);
        navigation(main).navigate(R.id.userFragment, args);
        // The own profile is also an AccountFragment, so the matching account_id is what tells the
        // other user's profile apart.
        waitFor(() -> shown(main) instanceof AccountFragment && shown(main).getView() != null
                && shown(main).getArguments() != null && id.equals(shown(main).getArguments().getString("account_id")));
        return shown(main).getView();
    }

    /** The posts and saved pages of the own profile's pager, by position. */
    private static RecyclerView page(View profile, int position) {
        androidx.viewpager2.widget.ViewPager2 pager = profile.findViewById(R.id.viewPager);
        // ViewPager2 holds its pages in an internal RecyclerView, its first child. Position 0 is
        // the posts page and position 1 the saved page, each with its own list.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.list);
    }

    private static int count(RecyclerView grid) {
        // -1 while no adapter is attached, so a wait for a count of 0 is not met before the grid
        // is set up.
        return grid.getAdapter() == null ? -1 : grid.getAdapter().getItemCount();
    }

    /** Whether the grid shows its cells and the screen draws the last one's photo. */
    private static boolean photoSeen(RecyclerView grid, int cells) {
        // Requires exactly the given number of laid-out cells, then compares what AppStart.seen
        // reports for the last cell's second image with CategoriesTest.PHOTO.
        return grid.getChildCount() == cells && AppStart.seen(grid.getChildAt(cells - 1).findViewById(R.id.secondImage)) == CategoriesTest.PHOTO;
    }

    /** Opens the top bar's more menu; returns it. */
    private static PopupMenu more(MainActivity main) {
        main.findViewById(R.id.moreIcon).performClick();
        AppStart.idle();
        // The more icon shows a popup menu; Robolectric's shadow keeps the latest one.
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void choose(PopupMenu menu, int item) {
        // Calls the menu's click listener directly with the item that has the given id, as a tap
        // on that item would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        AppStart.idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ownProfileShowsHeaderAndTheGridsOfPostsAndSaved() throws Exception {
        String me = ann();
        post("P1", me, 1);
        post("P2", me, 2);
        // Marks B1 as saved and gives the user one follower, before bob's post B1 exists.
        AppStart.await(user(me).update("saved", FieldValue.arrayUnion("B1"), "followers", Arrays.asList("bob")));
        // Other users' posts come once the feed has started (a feed resumed after showing a post fails).
        MainActivity main = main();
        bob(1);
        // The saved list must reach the session before the profile reads it.
        waitFor(() -> session().getCurrentUser().getSaved().contains("B1"));
        View profile = ownProfile(main);
        waitFor(() -> count(page(profile, 0)) == 2 && count(page(profile, 1)) == 1);
        waitFor(() -> photoSeen(page(profile, 0), 2));
        assertEquals("ann", text(profile, R.id.name));
        // One follower from the seeded list; the following count is 0 because nothing was set.
        assertEquals("1", text(profile, R.id.followersCount));
        assertEquals("0", text(profile, R.id.followingCount));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.edit), text(profile, R.id.primaryButton));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void otherProfileShowsTheirPostsAndATapOpensThem() throws Exception {
        ann();
        MainActivity main = main();
        // Bob gets posts B1 and B2, with B2 the newer.
        bob(2);
        View profile = profileOf(main, "bob");
        RecyclerView grid = profile.findViewById(R.id.postsRecycler);
        waitFor(() -> count(grid) == 2);
        waitFor(() -> photoSeen(grid, 2));
        assertEquals("Bob", text(profile, R.id.name));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.follow), text(profile, R.id.primaryButton));
        assertTrue(profile.findViewById(R.id.name).isShown() && profile.findViewById(R.id.followersCount).isShown() && profile.findViewById(R.id.primaryButton).isShown());

        // Position 1 holds B1, so the grid lists newest first: B2 (timestamp 2) sits at position
        // 0.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppStart.idle();
        Bundle opened = navigation(main).getCurrentBackStackEntry().getArguments();
        assertEquals(R.id.feedFragment3, navigation(main).getCurrentDestination().getId());
        assertEquals("B1", opened.getString("postId"));
        // The feed receives every id of the author's posts, oldest first, and starts at the tapped
        // one.
        assertEquals(Arrays.asList("B1", "B2"), opened.getStringArrayList("ListOfIDs"));
    }

    @Test
    public void aGuestIsAskedToLogInOnTheAccountTabAndToFollow() throws Exception {
        ApplicationInfo.INSTANCE.setGuestMode(true);
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
        MainActivity main = main();
        View profile = ownProfile(main);
        // A guest sees the empty state in place of the profile section.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.emptyState).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.profileSection).getVisibility());
        profile.findViewById(R.id.loginButton).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        bob(0);
        View other = profileOf(main, "bob");
        waitFor(() -> text(other, R.id.name).equals("Bob"));
        other.findViewById(R.id.primaryButton).performClick();
        login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Tapping follow as a guest only opens login, and bob's document gets no followers field.
        assertNull(doc(user("bob")).get("followers"));
    }

    @Test
    public void aGuestBackFromTheLoginScreenCanOpenItAgainFromTheAccountTab() throws Exception {
        ApplicationInfo.INSTANCE.setGuestMode(true);
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
        // The main screen with its controller: the login screen covers it (paused and stopped) and
        // going back shows it again (restarted and resumed).
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, mainIntent()).setup();
        MainActivity main = screen.get();
        View login = ownProfile(main).findViewById(R.id.loginButton);
        login.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Covered by login, then shown again on the way back.
        screen.pause().stop().restart().resume();
        AppStart.idle();
        // The button must accept taps again after the screen comes back.
        assertTrue("the login button can be tapped again", login.isEnabled());
        login.performClick();
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void followAndUnfollowFromAProfileAfterConfirming() throws Exception {
        String me = ann();
        MainActivity main = main();
        bob(1);
        View profile = profileOf(main, "bob");
        waitFor(() -> text(profile, R.id.name).equals("Bob"));

        profile.findViewById(R.id.primaryButton).performClick();
        AppStart.idle();
        // The first tap only asks for confirmation; nothing is written before confirm.
        assertNull(doc(user(me)).get("following"));
        confirm();
        // After confirming, the count rises to 1 and the secondary button appears for unfollowing.
        waitFor(() -> text(profile, R.id.followersCount).equals("1") && profile.findViewById(R.id.secondaryButton).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("bob"), doc(user(me)).get("following"));
        // Following writes both sides: the user's following list and bob's followers list.
        assertEquals(Arrays.asList(me), doc(user("bob")).get("followers"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unfollow), text(profile, R.id.secondaryButton));
        assertTrue(profile.findViewById(R.id.secondaryButton).isShown());

        profile.findViewById(R.id.secondaryButton).performClick();
        AppStart.idle();
        confirm();
        waitFor(() -> text(profile, R.id.followersCount).equals("0"));
        // Unfollowing leaves both lists empty rather than removing the fields.
        assertEquals(Collections.emptyList(), doc(user(me)).get("following"));
        assertEquals(Collections.emptyList(), doc(user("bob")).get("followers"));

        // The followers area opens the follower list of the shown profile, flagged as followers
        // through isFollowers.
        profile.findViewById(R.id.followersLayout).performClick();
        AppStart.idle();
        assertEquals(R.id.followersFragment, navigation(main).getCurrentDestination().getId());
        assertEquals("bob", navigation(main).getCurrentBackStackEntry().getArguments().getString("account_id"));
        assertTrue(navigation(main).getCurrentBackStackEntry().getArguments().getBoolean("isFollowers"));
    }

    @Test
    public void logOutFromTheAccountMenu() throws Exception {
        ann();
        MainActivity main = main();
        View profile = ownProfile(main);
        waitFor(() -> text(profile, R.id.name).equals("ann"));
        choose(more(main), R.id.logout);
        waitFor(() -> profile.findViewById(R.id.emptyState).getVisibility() == View.VISIBLE);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Logging out clears the Firebase user, empties the stored registered id and drops the
        // session's user.
        assertEquals("", ApplicationInfo.INSTANCE.getRegisteredUserId());
        assertNull(session().getCurrentUser());
    }

    @Test
    public void deleteTheAccountLeavesNothingOfTheUser() throws Exception {
        String me = ann();
        post("P1", me, 1);
        MainActivity main = main();
        View profile = ownProfile(main);
        waitFor(() -> count(page(profile, 0)) == 1);
        choose(more(main), R.id.delete);
        // The user's document still exists while the delete dialog is open.
        assertTrue(user(me) != null && doc(user(me)) != null);
        confirm();
        waitFor(() -> profile.findViewById(R.id.emptyState).getVisibility() == View.VISIBLE);
        assertNull(doc(user(me)));
        // Deleting the account also removes the user's posts and their images in every size
        // folder; P1a stands for them.
        assertNull(doc(FirebaseFirestore.getInstance().collection(POSTS).document("P1")));
        for (String folder : new String[] {"images/", "images_low/", "images_medium/"}) {
            assertFalse(AppStart.await(FirebaseStorage.getInstance().getReference().child(folder).child("P1a").getDownloadUrl().continueWith(t -> t.isSuccessful())));
        }
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Signing in again fails, since the account is gone from Auth.
        assertFalse(AppStart.await(FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "password1").continueWith(t -> t.isSuccessful())));
        assertEquals(View.GONE, main.findViewById(R.id.loader).getVisibility());
    }

    @Test
    public void blockAUserFromTheirProfile() throws Exception {
        String me = ann();
        MainActivity main = main();
        bob(1);
        // Carl's document has to exist before post can add to its posts list.
        AppStart.await(user("carl").set(new HashMap<>()));
        post("C1", "carl", 1);
        View profile = profileOf(main, "bob");
        waitFor(() -> text(profile, R.id.name).equals("Bob"));
        choose(more(main), R.id.block);
        // Blocking leaves the profile and returns to the feeds container.
        waitFor(() -> navigation(main).getCurrentDestination().getId() == R.id.feedsContainer);
        assertEquals(Arrays.asList("bob"), doc(user(me)).get("blockedUser"));
        // The feed starts again: the other author's post is shown, the blocked user's is not.
        java.util.List<String> authors = new java.util.ArrayList<>();
        waitFor(() -> feedAuthors(shown(main), authors).contains("carl"));
        assertFalse(authors.contains("bob"));
        // The back stack holds just the root graph, home and the feeds, with the blocked profile
        // gone.
        assertEquals("the root graph, home and its feeds alone", 3, navigation(main).getCurrentBackStack().getValue().size());
    }

    /** The authors of the posts that the feeds under the fragment hold. */
    private static java.util.List<String> feedAuthors(Fragment fragment, java.util.List<String> authors) {
        // Only feed fragments hold posts; a null LiveData value counts as none.
        if (fragment instanceof com.quavotor.whabe.feed.FeedFragment) {
            java.util.Set<app.model.Post> posts = ((com.quavotor.whabe.feed.FeedFragment) fragment).getViewModel().getPostsLiveData().getValue();
            for (app.model.Post post : posts == null ? Collections.<app.model.Post>emptySet() : posts) {
                authors.add(post.getAuthorId());
            }
        }
        // Searches every nested fragment depth first, since the feeds sit below the shown
        // destination.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            feedAuthors(child, authors);
        }
        return authors;
    }

    @Test
    public void thePremiumBadgeShowsItsInformation() throws Exception {
        String me = ann();
        // premiumExpired is in seconds since the epoch, one hour (3600 s) ahead of now, so premium
        // is active.
        AppStart.await(user(me).update("premiumExpired", System.currentTimeMillis() / 1000.0 + 3600));
        View profile = ownProfile(main());
        waitFor(() -> profile.findViewById(R.id.premiumBadge).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.premiumBadge).performClick();
        AppStart.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        // The message starts with the premium description and may go on after it.
        assertTrue(message.getText().toString().startsWith(RuntimeEnvironment.getApplication().getString(R.string.premium_description)));
        // The dialog shows no negative button.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    /** The grids load ten posts a page and ask for the next page as each page is shown, until all are in. */
    @Test
    public void gridsPageTheirPosts() throws Exception {
        String me = ann();
        for (int i = 1; i <= 12; i++) {
            post("P" + i, me, i);
        }
        MainActivity main = main();
        bob(12);
        // Twelve own posts are more than one page of ten, so the grid must load a second page to
        // reach 12.
        waitFor(() -> session().getCurrentUser().getPosts().size() == 12);
        View own = ownProfile(main);
        RecyclerView posts = page(own, 0);
        waitFor(() -> count(posts) == 12);
        // The saved page has no posts.
        assertEquals(0, count(page(own, 1)));

        RecyclerView grid = profileOf(main, "bob").findViewById(R.id.postsRecycler);
        waitFor(() -> count(grid) == 12);
    }

    /** The own account's menu shares, logs out and deletes; another's shares their link and blocks. */
    @Test
    public void theMenuFollowsTheProfilesOwner() throws Exception {
        ann();
        MainActivity main = main();
        bob(0);
        View own = ownProfile(main);
        waitFor(() -> text(own, R.id.name).equals("ann"));
        android.view.Menu menu = more(main).getMenu();
        // The own account's menu has exactly three items: log out, delete and share.
        assertEquals(3, menu.size());
        assertTrue(menu.findItem(R.id.logout) != null && menu.findItem(R.id.delete) != null && menu.findItem(R.id.share) != null);

        View other = profileOf(main, "bob");
        waitFor(() -> text(other, R.id.name).equals("Bob"));
        // The premium badge stays hidden for a user with no premiumExpired set.
        assertEquals(View.GONE, other.findViewById(R.id.premiumBadge).getVisibility());
        PopupMenu others = more(main);
        // Another user's menu has two items: share and block.
        assertEquals(2, others.getMenu().size());
        assertTrue(others.getMenu().findItem(R.id.block) != null);
        choose(others, R.id.share);
        // A one-element array lets the lambda store the started intent, since Java lambdas capture
        // only effectively final locals.
        Intent[] chooser = new Intent[1];
        waitFor(() -> (chooser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The chooser wraps the send intent, whose text is the short link.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri link = AppStart.await(com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
                .getDynamicLink(android.net.Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT)))).getLink();
        assertEquals("bob", link.getQueryParameter("id"));
        assertTrue(link.getPath().endsWith("/account"));
    }
}
