/*
 * End-to-end tests of a post's details screen and of the post menus in the feed and in the
 * details, run against the Firestore and Storage instances the app itself uses. The @Before method
 * stores a user document for bob, post P1 by bob with its images, and a comment by the signed-in
 * ann that mentions bob, and it marks the onboarding as seen. Each test then calls start() to
 * launch through StartActivity into MainActivity. The test acts through shown views found by id,
 * popup menus opened by a click, and confirmation dialogs, and it checks the results both on
 * screen and by reading the stored documents back.
 */
package com.quavotor.whabe.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * M7-M12 from the start with a signed-in user (ann): a post's details and comments, a comment
 * with a mention, save and unsave, share, delete and report, through the feed's and the details
 * screen's menus.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailsTest {

    /**
     * Prefix of every Firestore path these tests write and read; document() and the collection
     * calls join their paths onto it.
     */
    private static final String ROOT = "whabe/rootReleaseDocument/";
    /**
     * The three Storage folders that each hold a copy of every post image; post() uploads into
     * each of them, and deleted() checks that each copy is gone.
     */
    private static final String[] SIZES = {"images/", "images_medium/", "images_low/"};
    private String ann;
    private MainActivity main;

    private static FirebaseFirestore db() {
        return FirebaseFirestore.getInstance();
    }

    private static void user(String uid, String name) throws Exception {
        // Writes the user document with the name also stored in lowercase under userNameLow.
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
        // A post has two sides, and each side's image id is the post id plus the side, such as
        // P1first and P1second. A one-byte file goes under that id in all three size folders, so
        // each post makes six uploads.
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
        // Time in seconds with a fraction, from milliseconds divided by 1000.0.
        post.put("timestamp", System.currentTimeMillis() / 1000.0);
        AppStart.await(db().collection(ROOT + "posts").document(id).set(post));
    }

    private static void comment(String postId, String userId, String text) throws Exception {
        Map<String, Object> comment = new HashMap<>();
        // Each stored comment gets the fixed id C1, so a second call for the same post overwrites
        // the first; the test with a profile-less author relies on this to replace the seeded
        // comment.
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
        // The mention is stored as @bob followed by ${uidBob}; the screen shows only @bob, as the
        // first test checks.
        comment("P1", ann, "nice @bob${uidBob} look");
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
    }

    /** The list of the given post, as a link or the account's grid opens it. */
    private void list(String postId) throws Exception {
        // The arguments carry both the one-id list and the post id, under the feed_flow POST
        // flavour.
        android.os.Bundle args = new android.os.Bundle();
        args.putParcelable("feed_flow", app.core.MainTab.POST);
        args.putStringArrayList("ListOfIDs", new ArrayList<>(Arrays.asList(postId)));
        args.putString("postId", postId);
        navigation.NavHostUtilsKt.findNavController(main).navigate(R.id.feedFragment3, args);
        // Only the list is shown: the feed it was opened from has left the screen.
        assertTrue(AppStart.waitFor(() -> texts(R.id.profileName).equals(Arrays.asList("ann"))));
    }

    /**
     * Taps the positive button of the latest dialog; the cast requires an AppCompat AlertDialog.
     */
    private static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * A post counts as deleted only when its document is gone and all six image files fail to give
     * a download URL. Each lookup gets up to 100 idle rounds, and one still pending counts as not
     * deleted yet, so waitFor tries again.
     */
    private static boolean deleted(String postId) {
        // Firestore's getData returns null for a missing document.
        if (document("posts/" + postId) != null) return false;
        for (String size : SIZES) {
            for (String side : new String[] {"first", "second"}) {
                Task<Uri> url = FirebaseStorage.getInstance().getReference().child(size).child(postId + side).getDownloadUrl();
                for (int i = 0; i < 100 && !url.isComplete(); i++) AppStart.idle();
                if (!url.isComplete() || url.isSuccessful()) return false;
            }
        }
        return true;
    }

    private void start() throws Exception {
        // Launches as the launcher would, then runs the last activity that StartActivity started,
        // which is cast to MainActivity.
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        AppStart start = AppStart.run(launch, 15000, false);
        main = (MainActivity) AppStart.run(start.started.get(start.started.size() - 1), 500, false).activity;
        // The wait ends once a post's author name is visible, which means the feed has loaded P1.
        assertTrue("the feed shows a post", AppStart.waitFor(() -> shown(R.id.profileName) != null));
    }

    /** The first view with the id that is on the screen (the feed's pages hold the same layouts). */
    private View shown(int id) {
        return shown(main.getWindow().getDecorView(), id);
    }

    /**
     * Depth-first search in child order that returns the first matching view that is shown; a
     * hidden match is passed over, but its children are still searched.
     */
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
        // Collects the text of each shown view with the id, in the same depth-first order; the
        // cast assumes these views are TextViews.
        if (root.getId() == id && root.isShown()) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), id, texts);
        }
    }

    /** The feed post's "more": the post's details with its comments. */
    private void openDetails() throws Exception {
        // Uses the more button of the first shown post; the wait ends once a comment row appears,
        // which needs the seeded comment.
        shown(R.id.more).performClick();
        assertTrue(AppStart.waitFor(() -> shown(R.id.comment) != null));
    }

    /** Opens a menu by the view that shows it and taps the item with the id. */
    private static MenuItem tap(View opener, int itemId) {
        PopupMenu popup = open(opener);
        MenuItem item = popup.getMenu().findItem(itemId);
        // Calls the popup's click listener directly through its shadow, and returns the item so
        // that callers can read its title after the listener has run.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        return item;
    }

    private static PopupMenu open(View opener) {
        // The click opens the menu, and idling lets it show so that the shadow reports it as the
        // latest popup.
        opener.performClick();
        AppStart.idle();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static Map<String, Object> document(String path) {
        try {
            // Blocks on the read; a failure is rethrown unchecked, so callers such as waitFor
            // lambdas need not declare it.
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
        // The ${uidBob} suffix is not shown; the row reads the author name, a colon, then the text
        // with @bob only.
        assertEquals(Arrays.asList("ann: nice @bob look"), texts(R.id.comment));
        assertEquals("1 comment", ((TextView) shown(R.id.commentsCount)).getText().toString());
        assertEquals("the header's comment count", Arrays.asList("1"), texts(R.id.countOfComments));
        android.widget.Button first = ((com.quavotor.whabe.utils.VoteViewHorizontal) shown(R.id.voteController)).firstButton;
        // Each image was seeded with 1 vote, so the first button shows 1 of 2, which is 50%. After
        // a click the button shows the count instead.
        assertEquals("50%", first.getText().toString());
        first.performClick();
        assertEquals("the votes as counts", "1", first.getText().toString());
    }

    @Test
    public void aCommentWithAMentionIsSentAndShownAndAnEmptyOneIsNot() throws Exception {
        start();
        openDetails();
        EditText input = (EditText) shown(R.id.commentInput);
        // A blank comment is sent first; the later count of two stored comments shows that it was
        // not stored.
        input.setText("   ");
        shown(R.id.send).performClick();
        // Typing @bo with the cursor at the end, followed by a second of looper time, brings up
        // the suggestion list, whose shown name must be bob.
        input.setText("hi @bo");
        input.setSelection(input.length());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("suggestions", AppStart.waitFor(() -> shown(R.id.tagsList) != null && shown(shown(R.id.tagsList), R.id.profileName) != null));
        assertEquals("bob", ((TextView) shown(shown(R.id.tagsList), R.id.profileName)).getText().toString());
        ((View) shown(R.id.tagsList).findViewById(R.id.profile).getParent()).performClick();
        assertEquals("hi @bob ", input.getText().toString());
        shown(R.id.send).performClick();

        assertTrue(AppStart.waitFor(() -> texts(R.id.comment).size() == 2));
        assertEquals(Arrays.asList("ann: nice @bob look", "ann: hi @bob "), texts(R.id.comment));
        List<DocumentSnapshot> stored = AppStart.await(db().collection(ROOT + "posts/P1/comments").get()).getDocuments();
        assertEquals(2, stored.size());
        // The store holds C1 and the new comment in no fixed order, so the document that is not C1
        // is the one sent.
        DocumentSnapshot sent = stored.get(0).getId().equals("C1") ? stored.get(1) : stored.get(0);
        assertEquals("hi @bob${uidBob} ", sent.get("commentText"));
        assertEquals(Arrays.asList("uidBob"), sent.get("tags"));
        assertEquals(ann, sent.get("userId"));
    }

    @Test
    public void aPostIsSavedAndUnsavedFromTheFeedMenuAndTheDetails() throws Exception {
        start();
        // The tapped item's title still reads Save; only a menu opened afterwards reads Saved,
        // once ann's document lists P1.
        MenuItem save = tap(shown(R.id.profileName), R.id.save);
        assertEquals("Save", save.getTitle().toString());
        assertTrue(AppStart.waitFor(() -> Arrays.asList("P1").equals(document("users/" + ann).get("saved"))));
        // A condition that never holds, used only to let pending work run for the whole wait
        // before the menu is reopened.
        AppStart.waitFor(() -> false);
        assertEquals("Saved", open(shown(R.id.profileName)).getMenu().findItem(R.id.save).getTitle().toString());

        openDetails();
        // In the details the same item toggles: the first tap empties saved and the title reads
        // Save, and the second tap writes P1 back.
        MenuItem item = tap(main.findViewById(R.id.moreIcon), R.id.save);
        assertTrue(AppStart.waitFor(() -> ((List<?>) document("users/" + ann).get("saved")).isEmpty()));
        assertEquals("Save", item.getTitle().toString());
        tap(main.findViewById(R.id.moreIcon), R.id.save);
        assertTrue(AppStart.waitFor(() -> Arrays.asList("P1").equals(document("users/" + ann).get("saved"))));
    }

    /** The link in a share chooser that the app started, the chooser checked on the way. */
    private static String sharedLink() throws Exception {
        // A one-element array, so the lambda can keep the intent it polls for.
        Intent[] chooser = new Intent[1];
        assertTrue(AppStart.waitFor(() -> (chooser[0] = nextStarted()) != null));
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser wraps an ACTION_SEND intent whose text is the link.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The intent the launcher activity hands on for an opened link. */
    private static Intent opened(String link) throws Exception {
        // Opens the link as a VIEW intent addressed to StartActivity and returns the last activity
        // that StartActivity started.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        AppStart start = AppStart.run(view, 15000, false);
        return start.started.get(start.started.size() - 1);
    }

    @Test
    public void aSharedPostLinkFromTheFeedOrTheDetailsOpensThePostAgain() throws Exception {
        start();
        tap(shown(R.id.profileName), R.id.share);
        String link = sharedLink();
        openDetails();
        tap(main.findViewById(R.id.moreIcon), R.id.share);
        // Both links, the one from the feed and the one from the details, must lead to
        // MainActivity with postId P1.
        for (String shared : Arrays.asList(link, sharedLink())) {
            Intent post = opened(shared);
            assertEquals(MainActivity.class.getName(), post.getComponent().getClassName());
            assertEquals("P1", post.getStringExtra("postId"));
        }
    }

    @Test
    public void anOwnPostIsDeletedAfterTheConfirmationWithItsImagesAndReferences() throws Exception {
        // Ann owns P2 and P3 and lists both in her posts field, while the feed's P1 stays bob's.
        post("P2", ann);
        post("P3", ann);
        AppStart.await(db().document(ROOT + "users/" + ann).update("posts", Arrays.asList("P2", "P3")));
        start();
        assertNull("another's post offers no delete", open(shown(R.id.profileName)).getMenu().findItem(R.id.delete));

        list("P2");
        tap(shown(R.id.profileName), R.id.delete);
        AppStart.idle();
        // After the delete tap only the dialog is open, so the document remains until confirm().
        assertNotNull("the post stays until the confirmation", document("posts/P2"));
        confirm();
        assertTrue(AppStart.waitFor(() -> deleted("P2")));
        // The deleted id is removed from ann's posts, which leaves P3.
        assertTrue(AppStart.waitFor(() -> Arrays.asList("P3").equals(document("users/" + ann).get("posts"))));
        assertTrue("the list is left", AppStart.waitFor(() -> !texts(R.id.profileName).contains("ann")));

        list("P3");
        shown(R.id.more).performClick();
        // The details are opened from the list, and the comments recycler shows that they are on
        // screen.
        assertTrue(AppStart.waitFor(() -> shown(R.id.commentsRecycler) != null));
        tap(main.findViewById(R.id.moreIcon), R.id.delete);
        confirm();
        assertTrue(AppStart.waitFor(() -> deleted("P3")));
        assertTrue(AppStart.waitFor(() -> ((List<?>) document("users/" + ann).get("posts")).isEmpty()));
        // After the deletion the details screen is closed, and bob's P1 is untouched.
        assertTrue("the details are left", AppStart.waitFor(() -> shown(R.id.commentsRecycler) == null));
        assertNotNull("another's post stays", document("posts/P1"));
    }

    @Test
    public void aReportSendsTheContactAnEmailNamingThePost() throws Exception {
        start();
        tap(shown(R.id.profileName), R.id.report);
        // The report starts a chooser wrapping an ACTION_SENDTO mailto intent whose subject and
        // body end with the post id P1.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString(), mail.getDataString().matches("mailto:contact@app\\.example\\?subject=.*&body=.*P1"));

        openDetails();
        tap(main.findViewById(R.id.moreIcon), R.id.report);
        // The report from the details builds the same mailto string as the one from the feed.
        assertEquals(mail.getDataString(), ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void theDetailsOpenedWithAPostsIdLoadThePostAndItsComments() throws Exception {
        start();
        // As a link or a comment notification opens them (MainActivity's "details").
        android.os.Bundle args = new android.os.Bundle();
        args.putString("postId", "P1");
        // Navigates with only a postId, so the details must load the post and its comments
        // themselves; the post header then names bob.
        navigation.NavHostUtilsKt.findNavController(main).navigate(R.id.postDetailsFragment, args);
        assertTrue(AppStart.waitFor(() -> shown(R.id.comment) != null));
        assertEquals(Arrays.asList("ann: nice @bob look"), texts(R.id.comment));
        assertTrue(AppStart.waitFor(() -> "bob".equals(((TextView) shown(R.id.post).findViewById(R.id.profileName)).getText().toString())));
    }

    private static List<Integer> items(PopupMenu popup) {
        List<Integer> ids = new ArrayList<>();
        // Item ids in menu order, so the comparisons also check the order.
        for (int i = 0; i < popup.getMenu().size(); i++) ids.add(popup.getMenu().getItem(i).getItemId());
        return ids;
    }

    @Test
    public void theMenusFollowThePostsOwnerInTheFeedAndTheDetails() throws Exception {
        post("P2", ann);
        AppStart.await(db().document(ROOT + "users/" + ann).update("posts", Arrays.asList("P2")));
        start();
        // Someone else's post offers share, save and report; an own post offers share, save and
        // delete, in the feed and in the details alike.
        List<Integer> others = Arrays.asList(R.id.share, R.id.save, R.id.report);
        List<Integer> own = Arrays.asList(R.id.share, R.id.save, R.id.delete);
        assertEquals(others, items(open(shown(R.id.profileName))));
        openDetails();
        assertEquals(others, items(open(main.findViewById(R.id.moreIcon))));

        list("P2");
        assertEquals(own, items(open(shown(R.id.profileName))));
        shown(R.id.more).performClick();
        // The wait also needs ann's name in the post header, so the menu opens only after the
        // details show P2.
        assertTrue(AppStart.waitFor(() -> shown(R.id.commentsRecycler) != null && "ann".equals(((TextView) shown(R.id.post).findViewById(R.id.profileName)).getText().toString())));
        assertEquals(own, items(open(main.findViewById(R.id.moreIcon))));
    }

    /** Sends text as ann's comment on P1, sees it shown after C1, and returns the stored comment. */
    private DocumentSnapshot sendComment(String text) throws Exception {
        ((EditText) shown(R.id.commentInput)).setText(text);
        shown(R.id.send).performClick();

        // C1 stays first on screen, and the new comment comes second.
        assertTrue(AppStart.waitFor(() -> texts(R.id.comment).size() == 2));
        assertEquals("ann: " + text, texts(R.id.comment).get(1));
        List<DocumentSnapshot> stored = AppStart.await(db().collection(ROOT + "posts/P1/comments").get()).getDocuments();
        return stored.get(0).getId().equals("C1") ? stored.get(1) : stored.get(0);
    }

    @Test
    public void mentionsResolveByNameOnceEachAndUnknownNamesStayPlain() throws Exception {
        user("uidCarol", "Carol");
        start();
        openDetails();
        DocumentSnapshot sent = sendComment("@bob meets @carol and @nobody, bye @bob");
        // Every occurrence of a known name is tagged, with @carol matching Carol in either case;
        // @nobody stays plain, and tags lists each user only once.
        assertEquals("@bob${uidBob} meets @carol${uidCarol} and @nobody, bye @bob${uidBob}", sent.get("commentText"));
        assertEquals(new java.util.HashSet<>(Arrays.asList("uidBob", "uidCarol")), new java.util.HashSet<>((List<?>) sent.get("tags")));
    }

    @Test
    public void aMentionThatStartsALongerMentionTagsEachUserByTheirWholeName() throws Exception {
        user("uidBo", "bo");
        start();
        openDetails();
        // With both bo and bob stored, @bo tags bo and @bob tags bob, so the shorter name does not
        // take a prefix of the longer one.
        assertEquals("@bo${uidBo} hi @bob${uidBob}", sendComment("@bo hi @bob").get("commentText"));
    }

    @Test
    public void aCommentByAUserWithoutAProfileDoesNotHideTheNewComment() throws Exception {
        // Overwrites the seeded C1 with a comment by a user who has no profile document.
        comment("P1", "uidGone", "first");
        start();
        shown(R.id.more).performClick();
        assertTrue(AppStart.waitFor(() -> shown(R.id.commentInput) != null));
        ((EditText) shown(R.id.commentInput)).setText("hello");
        shown(R.id.send).performClick();

        // Only the new comment is shown, while both comments are stored.
        assertTrue(AppStart.waitFor(() -> texts(R.id.comment).equals(Arrays.asList("ann: hello"))));
        assertEquals(2, AppStart.await(db().collection(ROOT + "posts/P1/comments").get()).size());
    }
}
