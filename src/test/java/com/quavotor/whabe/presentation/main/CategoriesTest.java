/*
 * Checks the search screen's recommended categories against seeded Firestore posts and Storage
 * images under Robolectric with native graphics. The test stores twelve food posts and one travel
 * post, each with two one-pixel PNG images written before its post document. It then checks that
 * the first category row shows two previews and that the second image renders the PHOTO colour.
 * Tapping a preview should open that category's feed with an upper-cased title, ten posts and then
 * twelve after scrolling. Back should return to search.
 */
package com.quavotor.whabe.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.annotation.GraphicsMode;

/** M14: the recommended categories with two previews each; a category's own feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoriesTest {

    /**
     * Opaque colour of every stored image. The preview check compares the colour drawn in a
     * preview's second image with this value.
     */
    static final int PHOTO = 0xFF3366CC;

    /** A photo of one pixel in the PHOTO colour, as PNG bytes. */
    static byte[] photo() {
        java.io.ByteArrayOutputStream photo = new java.io.ByteArrayOutputStream();
        // ARGB_8888 keeps the pixel's colour exact, and PNG is lossless, so the quality argument
        // of 100 has no effect.
        android.graphics.Bitmap.createBitmap(new int[] {PHOTO}, 1, 1, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, photo);
        return photo.toByteArray();
    }

    /** A post with its two photos in the Storage stand-in. */
    static void post(String id, String category, int votes) throws Exception {
        byte[] photo = photo();
        // Image ids are the post id plus "a" and "b", matching the firstImage and secondImage ids
        // written below. For example, post F3 stores F3a and F3b.
        for (String image : new String[] {id + "a", id + "b"}) {
            // Each upload is awaited in turn, so both images exist before the post document is
            // written.
            AppStart.await(com.google.firebase.storage.FirebaseStorage.getInstance().getReference().child("images/" + image).putBytes(photo));
        }
        // Only the second image takes the votes argument and the timestamp is fixed, so the seeded
        // food posts differ only in id and second-image votes.
        AppStart.await(FirebaseFirestore.getInstance().collection("whabe/rootReleaseDocument/posts").document(id).set(Map.of(
                "authorID", "U1", "categories", List.of(category), "description", id,
                "firstImage", Map.of("id", id + "a", "votes", 0), "secondImage", Map.of("id", id + "b", "votes", votes),
                "timestamp", 1000.0)));
    }

    @Test
    public void aRecommendedCategoryShowsTwoPreviewsAndOpensItsFeed() throws Exception {
        AppStart.signedInUser("ann@example.com", "Anna");
        SearchTest.user("U1", "Carl");
        // Twelve food posts with votes 0 to 11 make more than one feed page of ten, which the
        // scroll step relies on.
        for (int i = 0; i < 12; i++) {
            post("F" + i, "Food & Drinks", i);
        }
        // A single travel post gives the screen a second category.
        post("T1", "Travel & Outdoors", 1);
        MainActivity main = SearchTest.mainScreen(R.id.search, R.id.searchField);

        RecyclerView categories = main.findViewById(R.id.categories);
        assertTrue(AppStart.waitFor(() -> categories.getChildCount() > 0));
        RecyclerView previews = categories.getChildAt(0).findViewById(R.id.posts);
        assertEquals(main.getString(R.string.food), ((TextView) categories.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // The row holds exactly two previews, although the category has twelve posts.
        assertEquals(2, previews.getAdapter().getItemCount());
        assertTrue(AppStart.waitFor(() -> previews.getChildCount() == 2 && AppStart.seen(previews.getChildAt(1).findViewById(R.id.secondImage)) == PHOTO));

        previews.getChildAt(0).performClick();
        AppStart.idle();
        assertEquals(R.id.feedFragment3, NavHostUtilsKt.findNavController(main).getCurrentDestination().getId());
        assertTrue(AppStart.waitFor(() -> {
            RecyclerView feed = main.findViewById(R.id.feedList);
            return feed != null && feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0;
        }));
        RecyclerView feed = main.findViewById(R.id.feedList);
        android.widget.TextSwitcher title = main.findViewById(R.id.textSwitcher);
        assertTrue(title.isShown());
        // The feed's title is the category name in upper case.
        assertEquals(main.getString(R.string.food).toUpperCase(), ((TextView) title.getCurrentView()).getText().toString());
        // The first page holds ten posts; scrolling to its end loads the rest.
        assertEquals(10, feed.getAdapter().getItemCount());
        // Position 9 is the last row of the first page of ten.
        feed.scrollToPosition(9);
        assertTrue(AppStart.waitFor(() -> feed.getAdapter().getItemCount() == 12));

        main.findViewById(R.id.backIcon).performClick();
        AppStart.idle();
        assertEquals(R.id.search, NavHostUtilsKt.findNavController(main).getCurrentDestination().getId());
    }
}
