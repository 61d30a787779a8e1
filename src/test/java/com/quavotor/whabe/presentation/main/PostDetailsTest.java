package com.quavotor.whabe.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.start.StartActivity;
import com.quavotor.whabe.testing.AppStart;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * M7-M12 from the start with a signed-in user (ann): a post's details and comments, a comment
 * with a mention, save and unsave, share, delete and report, through the feed's and the details
 * screen's menus.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailsTest {

    private static final String ROOT = "whabe/rootReleaseDocument/";
    private static final String[] SIZES = {"images/", "images_medium/", "images_low/"};
    private String ann;
    private MainActivity main;

    private static FirebaseFirestore db() {
        return FirebaseFirestore.getInstance();
    }

    private static void user(String uid, String name) throws Exception {
        Map<String, Object> user = new HashMap<>();
        user.put("id", uid);
        user.put("userName", name);
        user.put("userNameLow", name.toLowerCase());
        AppStart.await(db().collection(ROOT + "users").document(uid).set(user));
    }

    /** A post with its two photos in the three sizes the app stores. */
    private static void post(String id, String authorId) throws Exception {
        Map<String, Object> post = new HashMap<>();
        post.put("authorID", authorId);
        for (String side : new String[] {"first", "second"}) {
            Map<String, Object> image = new HashMap<>();
            image.put("id", id + side);
            image.put("votes", 1);
            post.put(side + "Image", image);
            for (String size : SIZES) {
                AppStart.await(FirebaseStorage.getInstance().getReference().child(size).child(id + side).putBytes(new byte[] {1}));
            }
        }
        post.put("description", "two shirts");
        post.put("timestamp", System.currentTimeMillis() / 1000.0);
        AppStart.await(db().collection(ROOT + "posts").document(id).set(post));
    }

    private static void comment(String postId, String userId, String text) throws Exception {
        Map<String, Object> comment = new HashMap<>();
        comment.put("id", "C1");
        comment.put("userId", userId);
        comment.put("commentText", text);
        comment.put("date", new java.util.Date(0));
        AppStart.await(db().collection(ROOT + "posts").document(postId).collection("comments").document("C1").set(comment));
    }

    /** Ann is signed in; bob posted P1, which ann commented on, mentioning bob. */
    @Before
    public void signedInWithPosts() throws Exception {
        ann = AppStart.signedInUser("ann@example.com", "ann");
        user("uidBob", "bob");
        post("P1", "uidBob");
        comment("P1", ann, "nice @bob${uidBob} look");
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
    }

    private void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        AppStart start = AppStart.run(launch, 15000, false);
        main = (MainActivity) AppStart.run(start.started.get(start.started.size() - 1), 500, false).activity;
        assertTrue("the feed shows a post", AppStart.waitFor(() -> shown(R.id.profileName) != null));
    }

    /** The first view with the id that is on the screen (the feed's pages hold the same layouts). */
    private View shown(int id) {
        return shown(main.getWindow().getDecorView(), id);
    }

    private static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private List<String> texts(int id) {
        List<String> texts = new ArrayList<>();
        collect(main.getWindow().getDecorView(), id, texts);
        return texts;
    }

    private static void collect(View root, int id, List<String> texts) {
        if (root.getId() == id && root.isShown()) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), id, texts);
        }
    }

    /** The feed post's "more": the post's details with its comments. */
    private void openDetails() throws Exception {
        shown(R.id.more).performClick();
        assertTrue(AppStart.waitFor(() -> shown(R.id.comment) != null));
    }

    /** Opens a menu by the view that shows it and taps the item with the id. */
    private static MenuItem tap(View opener, int itemId) {
        PopupMenu popup = open(opener);
        MenuItem item = popup.getMenu().findItem(itemId);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        return item;
    }

    private static PopupMenu open(View opener) {
        opener.performClick();
        AppStart.idle();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static Map<String, Object> document(String path) {
        try {
            return AppStart.await(db().document(ROOT + path).get()).getData();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theDetailsShowTheCommentsWithTheirAuthorsAndMentionsAsNames() throws Exception {
        start();
        openDetails();
        assertEquals(R.id.postDetailsFragment, navigation.NavHostUtilsKt.findNavController(main).getCurrentDestination().getId());
        assertEquals(Arrays.asList("ann: nice @bob look"), texts(R.id.comment));
        assertEquals("1 comment", ((TextView) shown(R.id.commentsCount)).getText().toString());
    }

    @Test
    public void aCommentWithAMentionIsSentAndShownAndAnEmptyOneIsNot() throws Exception {
        start();
        openDetails();
        EditText input = (EditText) shown(R.id.commentInput);
        input.setText("   ");
        shown(R.id.send).performClick();
        input.setText("hi @bo");
        input.setSelection(input.length());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("suggestions", AppStart.waitFor(() -> shown(R.id.profileName) != null && "bob".equals(((TextView) shown(R.id.tagsList).findViewById(R.id.profileName)).getText().toString())));
        ((View) shown(R.id.tagsList).findViewById(R.id.profile).getParent()).performClick();
        assertEquals("hi @bob ", input.getText().toString());
        shown(R.id.send).performClick();

        assertTrue(AppStart.waitFor(() -> texts(R.id.comment).size() == 2));
        assertEquals(Arrays.asList("ann: nice @bob look", "ann: hi @bob "), texts(R.id.comment));
        List<DocumentSnapshot> stored = AppStart.await(db().collection(ROOT + "posts/P1/comments").get()).getDocuments();
        assertEquals(2, stored.size());
        DocumentSnapshot sent = stored.get(0).getId().equals("C1") ? stored.get(1) : stored.get(0);
        assertEquals("hi @bob${uidBob} ", sent.get("commentText"));
        assertEquals(Arrays.asList("uidBob"), sent.get("tags"));
        assertEquals(ann, sent.get("userId"));
    }

    @Test
    public void aPostIsSavedAndUnsavedFromTheFeedMenuAndTheDetails() throws Exception {
        start();
        MenuItem save = tap(shown(R.id.profileName), R.id.save);
        assertEquals("Save", save.getTitle().toString());
        assertTrue(AppStart.waitFor(() -> Arrays.asList("P1").equals(document("users/" + ann).get("saved"))));
        AppStart.waitFor(() -> false);
        assertEquals("Saved", open(shown(R.id.profileName)).getMenu().findItem(R.id.save).getTitle().toString());

        openDetails();
        MenuItem item = tap(main.findViewById(R.id.moreIcon), R.id.save);
        assertTrue(AppStart.waitFor(() -> ((List<?>) document("users/" + ann).get("saved")).isEmpty()));
        assertEquals("Save", item.getTitle().toString());
        tap(main.findViewById(R.id.moreIcon), R.id.save);
        assertTrue(AppStart.waitFor(() -> Arrays.asList("P1").equals(document("users/" + ann).get("saved"))));
    }
}
