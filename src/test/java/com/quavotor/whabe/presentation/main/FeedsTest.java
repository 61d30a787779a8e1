/*
 * Exercises the home feeds, a given list of posts, voting and sponsored posts by seeding data and
 * starting the app. The helpers write users, posts, ads, images and the per-user seen and voted
 * documents to Firestore and Storage. They then launch the start screen, pause it, and run the
 * main activity it opened. Feeds are located by walking the fragment tree for a FeedFragment whose
 * view model has the wanted class, and are read through the post ids in the fragment's adapter.
 * The static ItemRegistry.items list is shared across tests, so it is cleared before each one.
 */
package com.quavotor.whabe.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.quavotor.whabe.R;
import com.quavotor.whabe.feed.FeedFragment;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.login.LoginActivity;
import com.quavotor.whabe.presentation.start.StartActivity;
import com.quavotor.whabe.testing.AppStart;
import com.quavotor.whabe.utils.VoteView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.MainTab;
import app.model.Post;
import app.viewmodels.FollowingFeedViewModel;
import feed3.PostsFeedViewModel;
import navigation.NavHostUtilsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M3-M6: the home feeds, a given list of posts, voting and sponsored posts, from the start. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    /**
     * Prefix of every Firestore path used here. For example, ROOT + "users" gives
     * "whabe/rootReleaseDocument/users".
     */
    private static final String ROOT = "whabe/rootReleaseDocument/";

    /** Each test is a fresh start: no ads kept by an earlier one. */
    @Before
    public void freshStart() {
        // The static ad list outlives a test, so each test starts with it empty and the
        // start-screen count check sees only its own ads.
        app.core.ItemRegistry.items.clear();
    }

    private static FirebaseFirestore db() {
        return FirebaseFirestore.getInstance();
    }

    /** A user document with the given fields. */
    private static void user(String uid, String userName, Map<String, Object> fields) throws Exception {
        // Copies the caller's map before adding keys. The userName and profilePicture put
        // afterwards override any same keys in fields.
        Map<String, Object> user = new HashMap<>(fields);
        user.put("userName", userName);
        user.put("profilePicture", "pic-" + uid);
        AppStart.await(db().collection(ROOT + "users").document(uid).set(user));
        image("pic-" + uid);
    }

    private static void image(String id) throws Exception {
        // Writes three bytes at images/<id>, the path that the image ids in posts and profiles
        // name.
        AppStart.await(FirebaseStorage.getInstance().getReference().child("images/" + id).putBytes(new byte[] {1, 2, 3}));
    }

    /** A post by the author, hours old, with its two images stored and the given votes. */
    private static void post(String collection, String id, String author, double hoursAgo, int firstVotes, int secondVotes) throws Exception {
        Map<String, Object> post = new HashMap<>();
        post.put("authorID", author);
        post.put("firstImage", image(id + "a", firstVotes));
        post.put("secondImage", image(id + "b", secondVotes));
        post.put("description", "post " + id);
        // Timestamp is in seconds as a double. For example, hoursAgo 1.5 gives now minus 5400
        // seconds, so a larger hoursAgo means an older post.
        post.put("timestamp", System.currentTimeMillis() / 1000.0 - hoursAgo * 3600);
        // set replaces the whole document, so any earlier fields under this id are dropped.
        AppStart.await(db().collection(ROOT + collection).document(id).set(post));
    }

    private static Map<String, Object> image(String id, int votes) throws Exception {
        image(id);
        Map<String, Object> image = new HashMap<>();
        image.put("id", id);
        image.put("votes", votes);
        return image;
    }

    /** Ann, signed in and past onboarding, with the given fields in her document and session; her uid. */
    private static String ann(Map<String, Object> fields) throws Exception {
        String uid = AppStart.signedInUser("ann@example.com", "ann");
        Map<String, Object> user = new HashMap<>(fields);
        user.put("email", "ann@example.com");
        user.put("userName", "ann");
        // Firestore's update merges into the existing document and fails if it is absent, so this
        // relies on the user document that the sign-in left.
        AppStart.await(db().collection(ROOT + "users").document(uid).update(user));
        // The id is added after the Firestore write, so it goes into the session JSON but not into
        // the user document.
        user.put("id", uid);
        // The session is the Gson JSON of the map under key "user". commit writes it
        // synchronously, before the app starts and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("currentUser", 0).edit()
                .putString("user", new com.google.gson.Gson().toJson(user)).commit();
        // Marks onboarding as seen for this sign-in.
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
        return uid;
    }

    /**
     * Arguments alternate String key and value. For example, fields("a", 1, "b", 2) gives {a=1,
     * b=2} and no arguments give an empty map. An odd count throws ArrayIndexOutOfBoundsException,
     * and a non-String key throws ClassCastException.
     */
    private static Map<String, Object> fields(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    private static MainActivity start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        AppStart start = AppStart.run(launch, 15000, false);
        // Android pauses the start screen when it opens the main one; its ads are kept then.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(start.activity);
        // The last activity the start screen launched is taken as the main screen, and the cast
        // below depends on it being a MainActivity.
        Intent opened = start.started.get(start.started.size() - 1);
        return (MainActivity) AppStart.run(opened, 500, false).activity;
    }

    /**
     * Walks depth-first into each fragment's child manager, because feed fragments can be nested
     * inside other fragments.
     */
    private static List<FeedFragment> feeds(FragmentManager manager, List<FeedFragment> found) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof FeedFragment) found.add((FeedFragment) fragment);
            feeds(fragment.getChildFragmentManager(), found);
        }
        return found;
    }

    /** The shown feed of the given kind. */
    private static FeedFragment feed(MainActivity main, Class<?> kind) throws Exception {
        // A one-element array lets the lambda record its result, since a lambda cannot assign a
        // local variable.
        FeedFragment[] found = new FeedFragment[1];
        AppStart.waitFor(() -> {
            for (FeedFragment feed : feeds(main.getSupportFragmentManager(), new ArrayList<>())) {
                // Skips feeds without a view or being removed, such as an instance left over from
                // navigation. A later match in the same pass replaces an earlier one.
                if (kind.isInstance(feed.getViewModel()) && feed.getView() != null && !feed.isRemoving()) found[0] = feed;
            }
            return found[0] != null;
        });
        // Null if no matching feed was found.
        return found[0];
    }

    private static List<String> shown(FeedFragment feed) {
        List<String> ids = new ArrayList<>();
        // An adapter with no posts yet gives an empty list.
        if (feed.adapter.getPosts() != null) for (Post post : feed.adapter.getPosts()) ids.add(post.getId());
        return ids;
    }

    private static List<String> shownWhen(FeedFragment feed, int count) throws Exception {
        // The wait's result is ignored. The caller gets whatever is shown, possibly fewer than
        // count ids, and its own assertion fails then.
        AppStart.waitFor(() -> shown(feed).size() >= count);
        return shown(feed);
    }

    private static View row(FeedFragment feed, int position) throws Exception {
        RecyclerView list = feed.requireView().findViewById(R.id.feedList);
        // Waits until the row at that position has been laid out and has a view holder.
        AppStart.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void doubleTap(View view) {
        // Two clicks in a row are the double tap that the tests vote with.
        view.performClick();
        view.performClick();
        AppStart.idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Map<String, Object> stored(String path) throws Exception {
        // getData is null for a missing document, which seen and voted turn into an empty result.
        return AppStart.await(db().document(ROOT + path).get()).getData();
    }

    /** A tap on the Following tab of the home screen. */
    private static void following(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // Tab 0 is the Following feed.
        AppStart.idle();
    }

    /** The list of posts with the given ids, opened at the chosen one (as a grid or a notification opens it), once shown. */
    private static FeedFragment list(MainActivity main, String chosen, String... ids) throws Exception {
        Bundle args = new Bundle();
        args.putParcelable("feed_flow", MainTab.POST);
        args.putStringArrayList("ListOfIDs", new ArrayList<>(Arrays.asList(ids)));
        args.putString("postId", chosen);
        NavHostUtilsKt.findNavController(main).navigate(R.id.feedFragment3, args);
        AppStart.idle();
        FeedFragment list = feed(main, PostsFeedViewModel.class);
        // Waits for at least as many shown posts as ids given.
        shownWhen(list, ids.length);
        return list;
    }

    @Test
    public void theHomeFeedsShowFollowedAndOtherUsersPosts() throws Exception {
        user("bob", "bob", fields());
        user("carol", "carol", fields());
        user("dave", "dave", fields());
        // Ann follows bob, owns P4 and has blocked dave, both in her session and in her document.
        String uid = ann(fields("following", Arrays.asList("bob"), "posts", Arrays.asList("P4"), "blockedUser", Arrays.asList("dave")));
        // Rewrites Ann's whole document with set, so it holds exactly these fields plus userName
        // and profilePicture.
        user(uid, "ann", fields("email", "ann@example.com", "following", Arrays.asList("bob"), "posts", Arrays.asList("P4"), "blockedUser", Arrays.asList("dave")));
        post("posts", "P1", "bob", 1, 0, 0);
        post("posts", "P2", "carol", 3, 0, 0);
        post("posts", "P3", "dave", 2, 0, 0);
        post("posts", "P4", uid, 1.5, 0, 0);
        MainActivity main = start();

        FeedFragment forYou = feed(main, feed3.FeedViewModel.class);
        // For-you shows only P1 (1 hour old) then P2 (3 hours old). It leaves out P3 by the
        // blocked dave and Ann's own P4.
        assertEquals(Arrays.asList("P1", "P2"), shownWhen(forYou, 2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_layout).getVisibility());

        following(main);
        FeedFragment following = feed(main, FollowingFeedViewModel.class);
        // Following shows only the post by bob, the one followed user.
        assertEquals(Arrays.asList("P1"), shownWhen(following, 1));
        assertEquals("post P1", text(row(following, 0), R.id.description));
    }

    @Test
    public void eachFeedShowsItsEmptyState() throws Exception {
        ann(fields());
        MainActivity main = start();
        FeedFragment forYou = feed(main, feed3.FeedViewModel.class);
        // With no posts at all, For-you shows its error screen.
        assertTrue(AppStart.waitFor(() -> forYou.requireView().findViewById(R.id.errorScreen).getVisibility() == View.VISIBLE));
        following(main);
        FeedFragment following = feed(main, FollowingFeedViewModel.class);
        AppStart.waitFor(() -> following.requireView().findViewById(R.id.emptyFollowings).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, following.requireView().findViewById(R.id.emptyFollowings).getVisibility());
        following.requireView().findViewById(R.id.toRecommendations).performClick();
        // The recommendations button switches the pager to page 1.
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void theFollowingFeedShownAgainWithItsPostsHidesTheEmptyFollowingsLayoutItStartedFrom() throws Exception {
        user("bob", "bob", fields());
        post("posts", "P1", "bob", 1, 0, 0);
        String uid = ann(fields("following", Arrays.asList("bob")));
        MainActivity main = start();
        following(main);
        FeedFragment following = feed(main, FollowingFeedViewModel.class);
        assertEquals(Arrays.asList("P1"), shownWhen(following, 1));

        // Bob unfollowed on another device: the feed, shown again after a list of posts, first lays out its
        // empty-followings layout, then the posts it holds.
        AppStart.await(db().document(ROOT + "users/" + uid).update(fields("following", new ArrayList<>())));
        // Waits until the session has picked up the emptied following list before the feed is
        // shown again.
        assertTrue(AppStart.waitFor(() -> following.getViewModel().getUserSession().getCurrentUser().getFollowing().isEmpty()));
        // Opening a list of posts and popping back makes the Following feed show again.
        list(main, null, "P1");
        NavHostUtilsKt.findNavController(main).popBackStack();
        AppStart.idle();
        FeedFragment shownAgain = feed(main, FollowingFeedViewModel.class);
        assertEquals(Arrays.asList("P1"), shownWhen(shownAgain, 1));
        assertEquals(View.VISIBLE, shownAgain.requireView().findViewById(R.id.feedCardView).getVisibility());
        assertEquals(View.GONE, shownAgain.requireView().findViewById(R.id.emptyFollowings).getVisibility());
        assertEquals(View.GONE, shownAgain.requireView().findViewById(R.id.errorScreen).getVisibility());
    }

    @Test
    public void aListOfPostsShowsThemInOrderFromTheChosenOne() throws Exception {
        user("bob", "bob", fields());
        post("posts", "P1", "bob", 1, 0, 0);
        post("posts", "P2", "bob", 2, 0, 0);
        post("posts", "P3", "bob", 3, 0, 0);
        ann(fields());
        // The chosen id is P2 and the list ids are P3, P1 and P2. Posts come out as P1, P2, P3,
        // newest first, and the view scrolls to P2 at position 1.
        FeedFragment list = list(start(), "P2", "P3", "P1", "P2");
        assertEquals(Arrays.asList("P1", "P2", "P3"), shown(list));
        RecyclerView view = list.requireView().findViewById(R.id.feedList);
        assertTrue(AppStart.waitFor(() -> ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition() == 1));
    }

    @Test
    public void aSponsoredPostIdOpensAsAnAd() throws Exception {
        user("bob", "bob", fields());
        post("ads", "A1", "bob", 1, 0, 0);
        // Gives the ad the title and link that its row shows.
        AppStart.await(db().document(ROOT + "ads/A1").update(fields("adTitle", "Shoes", "url", "https://shop.example/")));
        ann(fields());
        FeedFragment list = list(start(), null, "A1");
        assertEquals(Arrays.asList("A1"), shown(list));
        assertEquals("Shoes", text(row(list, 0), R.id.adMessage));
    }

    @Test
    public void theStartScreenKeepsItsAdsOnceHoweverOftenItPauses() throws Exception {
        post("ads", "A1", "bob", 1, 0, 0);
        StartActivity welcome = AppStart.welcome();
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pause, resume and pause again, to check that repeated pauses keep the ads only once.
        instrumentation.callActivityOnPause(welcome);
        instrumentation.callActivityOnResume(welcome);
        instrumentation.callActivityOnPause(welcome);
        assertTrue(AppStart.waitFor(() -> !app.core.ItemRegistry.items.isEmpty()));
        AppStart.idle();
        // The single seeded ad is kept exactly once.
        assertEquals(1, app.core.ItemRegistry.items.size());
    }

    @Test
    public void aDoubleTapVotesAndShowsTheCountsAsPercentages() throws Exception {
        user("bob", "bob", fields());
        // P1 starts with 3 votes on its first image and 0 on its second.
        post("posts", "P1", "bob", 1, 3, 0);
        AppStart.await(db().document(ROOT + "posts/P1/comments/C1").set(fields("userId", "bob", "commentText", "mine")));
        String uid = ann(fields());
        MainActivity main = start();
        FeedFragment forYou = feed(main, feed3.FeedViewModel.class);
        shownWhen(forYou, 1);
        View row = row(forYou, 0);
        doubleTap(row.findViewById(R.id.firstImage));
        assertTrue("the comments button a vote shows counts the comment", row.findViewById(R.id.comments).isShown());
        assertEquals("1", text(row, R.id.countOfComments));

        VoteView votes = row.findViewById(R.id.voteView);
        // After the vote the counts are 4 and 0, so the bar reads 100% and 0%.
        assertEquals("100%", votes.firstButton.getText().toString());
        assertEquals("0%", votes.secondButton.getText().toString());
        assertTrue(AppStart.waitFor(() -> {
            try {
                // The user's voted document maps the image id P1a to its post P1.
                return stored("users/" + uid + "/voted/0") != null
                        && "P1".equals(((Map<?, ?>) stored("users/" + uid + "/voted/0").get("voted")).get("P1a"));
            } catch (Exception e) {
                return false;
            }
        }));
        // The stored first-image count went from 3 to 4.
        assertEquals(4L, ((Number) ((Map<?, ?>) stored("posts/P1").get("firstImage")).get("votes")).longValue());
    }

    @Test
    public void theVoteBarVotesForItsSide() throws Exception {
        user("bob", "bob", fields());
        // P1 starts with 1 and 2 votes.
        post("posts", "P1", "bob", 1, 1, 2);
        ann(fields());
        MainActivity main = start();
        FeedFragment forYou = feed(main, feed3.FeedViewModel.class);
        shownWhen(forYou, 1);
        View row = row(forYou, 0);
        VoteView votes = row.findViewById(R.id.voteView);
        votes.getSecondBar().performClick();
        AppStart.idle();
        // Tapping the second bar makes the counts 1 and 3 out of 4, so the bar reads 25% and 75%.
        assertEquals("25%", votes.firstButton.getText().toString());
        assertEquals("75%", votes.secondButton.getText().toString());
    }

    @Test
    public void ownAndVotedPostsTakeNoVote() throws Exception {
        user("bob", "bob", fields());
        // P2 is listed as Ann's own post, and P1 is already voted through P1a.
        String uid = ann(fields("posts", Arrays.asList("P2"), "voted", fields("P1a", "P1")));
        AppStart.await(db().document(ROOT + "users/" + uid + "/voted/0").set(fields("voted", fields("P1a", "P1"))));
        post("posts", "P1", "bob", 1, 3, 1);
        post("posts", "P2", uid, 2, 1, 1);
        FeedFragment list = list(start(), null, "P1", "P2");
        View voted = row(list, 0);
        View own = row(list, 1);
        // P1's counts of 3 and 1 give 75%, and P2's counts of 1 and 1 give 50%. Both are shown as
        // results without a new vote.
        assertEquals("75%", ((VoteView) voted.findViewById(R.id.voteView)).firstButton.getText().toString());
        assertEquals("50%", ((VoteView) own.findViewById(R.id.voteView)).firstButton.getText().toString());
        assertTrue(!voted.findViewById(R.id.firstImage).isEnabled() && !own.findViewById(R.id.firstImage).isEnabled());

        doubleTap(voted.findViewById(R.id.secondImage));
        ((VoteView) own.findViewById(R.id.voteView)).getFirstBar().performClick();
        AppStart.idle();
        // Neither tap changed a count: P1's second image stays at 1 and P2's first image stays at
        // 1.
        assertEquals(1L, ((Number) ((Map<?, ?>) stored("posts/P1").get("secondImage")).get("votes")).longValue());
        assertEquals(1L, ((Number) ((Map<?, ?>) stored("posts/P2").get("firstImage")).get("votes")).longValue());
        // The voted map still holds only the earlier P1a entry.
        assertEquals(1, ((Map<?, ?>) stored("users/" + uid + "/voted/0").get("voted")).size());
    }

    @Test
    public void aGuestIsAskedToLogInToVote() throws Exception {
        user("bob", "bob", fields());
        post("posts", "P1", "bob", 1, 0, 0);
        // A guest session, with onboarding already seen, so the main screen opens without sign-in.
        ApplicationInfo.INSTANCE.setGuestMode(true);
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
        MainActivity main = start();
        FeedFragment forYou = feed(main, feed3.FeedViewModel.class);
        shownWhen(forYou, 1);
        doubleTap(row(forYou, 0).findViewById(R.id.firstImage));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The guest's vote opens the login screen instead.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // No vote is stored for the guest.
        assertEquals(0L, ((Number) ((Map<?, ?>) stored("posts/P1").get("firstImage")).get("votes")).longValue());
    }

    @Test
    public void aSponsoredPostIsEveryTenthItemAndItsLinkOpens() throws Exception {
        user("bob", "bob", fields());
        // Eleven posts: the For-you feed, shown first, marks the newest as seen.
        for (int i = 1; i <= 11; i++) post("posts", "P" + i, "bob", i, 0, 0);
        post("ads", "A1", "bob", 1, 0, 0);
        AppStart.await(db().document(ROOT + "ads/A1").update(fields("adTitle", "Shoes", "url", "https://shop.example/")));
        ann(fields("following", Arrays.asList("bob")));
        MainActivity main = start();
        FeedFragment following = feed(main, FollowingFeedViewModel.class);
        // Reads the private adQueue field by reflection and waits for an ad to be queued before
        // switching to Following.
        java.lang.reflect.Field ads = app.feed.callbacks.BaseFeedViewModel.class.getDeclaredField("adQueue");
        ads.setAccessible(true);
        AppStart.waitFor(() -> {
            try {
                return !((List<?>) ads.get(following.getViewModel())).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        following(main);
        // Six items show first. Scrolling to position 2 then loads more.
        assertEquals(6, shownWhen(following, 6).size());
        ((RecyclerView) following.requireView().findViewById(R.id.feedList)).scrollToPosition(2);
        List<String> shown = shownWhen(following, 11);
        assertEquals(11, shown.size());
        // The ten unseen posts plus the ad make eleven items, with the ad tenth, at index 9.
        assertEquals("A1", shown.get(9));

        View ad = row(following, 9);
        assertEquals("Shoes", text(ad, R.id.adMessage));
        // Tapping the blurred ad starts an ACTION_VIEW intent carrying the ad's url.
        ad.findViewById(R.id.blurAd).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.example/", opened.getDataString());
    }

    // The feed rules

    @Test
    public void scrollingLoadsTheNextPageAndKeepsEachShownPostAsSeen() throws Exception {
        user("bob", "bob", fields());
        for (int i = 1; i <= 14; i++) post("posts", "P" + i, "bob", i, 0, 0);
        String uid = ann(fields());
        FeedFragment forYou = feed(start(), feed3.FeedViewModel.class);
        // The first page is ten posts, P1 to P10, newest first.
        assertEquals(Arrays.asList("P1", "P2", "P3", "P4", "P5", "P6", "P7", "P8", "P9", "P10"), shownWhen(forYou, 10).subList(0, 10));
        // Shown posts are written to the list in users/{uid}/seen/0.
        assertTrue(AppStart.waitFor(() -> seen(uid).contains("P1")));

        ((RecyclerView) forYou.requireView().findViewById(R.id.feedList)).scrollToPosition(7);
        // Scrolling to position 7 loads the remaining four posts.
        assertEquals(14, shownWhen(forYou, 14).size());
        assertTrue(AppStart.waitFor(() -> seen(uid).containsAll(Arrays.asList("P1", "P8"))));
    }

    @Test
    public void aSeenPostLeavesOnlyItsOwnIdOutOfThePredefinedPosts() throws Exception {
        user("bob", "bob", fields());
        String uid = ann(fields());
        MainActivity main = start();
        // The start took the predefined posts from the settings (the server holds none); these stand for them.
        Set<String> predefined = ApplicationInfo.INSTANCE.getCachedValueHolder();
        // Adds three ids to the cached set in place, as though the settings had supplied them.
        predefined.addAll(Arrays.asList("P1", "P2", "P3"));
        post("posts", "P1", "bob", 1, 0, 0);

        list(main, null, "P1");
        assertTrue(AppStart.waitFor(() -> seen(uid).contains("P1")));
        // Seeing P1 removes only P1 from the cached set.
        assertEquals(new HashSet<>(Arrays.asList("P2", "P3")), new HashSet<>(ApplicationInfo.INSTANCE.getCachedValueHolder()));
    }

    /** The seen ids kept for the user (users/{uid}/seen), as the next start reads them. */
    private static List<?> seen(String uid) {
        try {
            Map<String, Object> seen = stored("users/" + uid + "/seen/0");
            // A missing document or field, or a failed read, gives an empty list, so callers that
            // wait keep polling.
            return seen == null || seen.get("seen") == null ? new ArrayList<>() : (List<?>) seen.get("seen");
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @Test
    public void theFollowingFeedShowsSeenPostsNotVotedWhenNothingNewIsLeft() throws Exception {
        user("bob", "bob", fields());
        post("posts", "P1", "bob", 1, 0, 0);
        post("posts", "P2", "bob", 2, 0, 0);
        // P1 and P2 are recent, and P3 is 30 hours old.
        post("posts", "P3", "bob", 30, 0, 0);
        String uid = ann(fields("following", Arrays.asList("bob"), "voted", fields("P2a", "P2")));
        // All three posts are already seen, and P2 is also voted.
        AppStart.await(db().document(ROOT + "users/" + uid + "/seen/0").set(fields("seen", Arrays.asList("P1", "P2", "P3"))));
        AppStart.await(db().document(ROOT + "users/" + uid + "/voted/0").set(fields("voted", fields("P2a", "P2"))));
        MainActivity main = start();
        following(main);
        FeedFragment following = feed(main, FollowingFeedViewModel.class);
        // Only the seen, unvoted posts come back, P3 then P1, and the voted P2 is left out.
        assertEquals(Arrays.asList("P3", "P1"), shownWhen(following, 2));
    }

    // The vote rules

    @Test
    public void anAdVoteCountsInTheAdsAndALaterVoteJoinsTheKeptVotes() throws Exception {
        user("bob", "bob", fields());
        // The ad starts with 2 votes on each image.
        post("ads", "A1", "bob", 1, 2, 2);
        post("posts", "P1", "bob", 1, 0, 0);
        String uid = ann(fields());
        MainActivity main = start();
        FeedFragment ad = list(main, null, "A1");
        doubleTap(row(ad, 0).findViewById(R.id.secondImage));
        // The vote on the second image makes the counts 2 and 3, so the first side reads 40%.
        assertEquals("40%", ((VoteView) row(ad, 0).findViewById(R.id.voteView)).firstButton.getText().toString());
        assertTrue(AppStart.waitFor(() -> voted(uid).size() == 1));
        // The ad's vote is stored in the ads collection, where the second-image count went from 2
        // to 3.
        assertEquals(3L, ((Number) ((Map<?, ?>) stored("ads/A1").get("secondImage")).get("votes")).longValue());

        // Closes the ad list before opening the post list.
        NavHostUtilsKt.findNavController(main).popBackStack();
        FeedFragment post = list(main, null, "P1");
        doubleTap(row(post, 0).findViewById(R.id.firstImage));
        assertTrue(AppStart.waitFor(() -> voted(uid).size() == 2));
        // Both votes sit in the same voted map, the ad's A1b beside the post's P1a.
        assertEquals("A1", voted(uid).get("A1b"));
        assertEquals("P1", voted(uid).get("P1a"));
    }

    /** The votes kept for the user (users/{uid}/voted/0): image id to post id. */
    private static Map<?, ?> voted(String uid) {
        try {
            Map<String, Object> voted = stored("users/" + uid + "/voted/0");
            // As in seen, a missing document, missing field or failed read gives an empty map.
            return voted == null || voted.get("voted") == null ? new HashMap<>() : (Map<?, ?>) voted.get("voted");
        } catch (Exception e) {
            return new HashMap<>();
        }
    }
}
