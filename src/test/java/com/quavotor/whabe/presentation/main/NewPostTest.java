/*
 * Robolectric tests of the new-post flow with native graphics, so bitmaps hold real pixels that
 * can be written, decoded and sampled. newPostScreen opens the screen with the camera refused but
 * not for good, so the gallery buttons are shown. galleryPhoto writes solid-colour PNG files, and
 * answer replies to each activity the screen starts for a result. publishTwoPhotos chains these
 * steps into a full publish, and documents and stored read the results back from Firestore and
 * Storage. Two shadows replace HttpsCallableReference.call for single tests through @Config:
 * InappropriateAnswer makes the labelling call fail, and ColourLabels returns labels read from
 * each photo's pixels.
 */
package com.quavotor.whabe.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import app.home.MediaStorageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.HttpsCallableReference;
import com.google.firebase.functions.HttpsCallableResult;
import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.start.StartActivity;
import com.quavotor.whabe.testing.AppStart;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import navigation.NavHostUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A7: a new post from two gallery photos, cropped, described and published. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewPostTest {

    /**
     * Every collection and document these tests read sits under this prefix.
     */
    private static final String ROOT = "whabe/rootReleaseDocument/";

    /** The labelling function's answer when it finds a photo inappropriate: an error. */
    @Implements(HttpsCallableReference.class)
    public static class InappropriateAnswer {
        @Implementation
        public Task<HttpsCallableResult> call(Object data) {
            // A failed task, which the quarantine test expects to send the post to quarantine and
            // show the warning dialog.
            return Tasks.forException(new Exception("Inappropriate content"));
        }
    }

    /** The labelling function's answer read off each photo: its colour and its shape, with their categories. */
    @Implements(HttpsCallableReference.class)
    public static class ColourLabels {
        @Implementation
        public Task<HttpsCallableResult> call(Object data) throws Exception {
            // The photo arrives as a Base64 string under "image"; flag 0 is Base64.DEFAULT.
            byte[] jpeg = android.util.Base64.decode((String) ((java.util.Map<?, ?>) data).get("image"), 0);
            Bitmap photo = android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            // Only the centre pixel is sampled, which is enough because the test photos are a
            // single colour.
            int pixel = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
            // For the red photo, 0xFFCC2222, red 0xCC beats blue 0x22, so it gives "red"; the blue
            // photo, 0xFF2222CC, gives "blue".
            String colour = android.graphics.Color.red(pixel) > android.graphics.Color.blue(pixel) ? "red" : "blue";
            // The shape comes from the photo as sent: after cropping both photos are square, so
            // both give "square".
            String shape = photo.getWidth() == photo.getHeight() ? "square" : "oblong";
            java.util.Map<String, Object> answer = java.util.Map.of("labels", List.of(
                    java.util.Map.of("name", colour, "categories", List.of(java.util.Map.of("name", "colour"))),
                    java.util.Map.of("name", shape, "categories", List.of(java.util.Map.of("name", "shape")))));
            // HttpsCallableResult has no public constructor taking the data, so it is built by
            // reflection.
            java.lang.reflect.Constructor<HttpsCallableResult> result = HttpsCallableResult.class.getDeclaredConstructor(Object.class);
            result.setAccessible(true);
            return Tasks.forResult(result.newInstance(answer));
        }
    }

    /** The new-post screen from the main screen's button, the camera not allowed (yet): gallery only. */
    private static MainActivity newPostScreen() throws Exception {
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        AppStart start = AppStart.run(launch, 15000, false);
        MainActivity main = (MainActivity) AppStart.run(start.started.get(start.started.size() - 1), 500, false).activity;
        main.findViewById(R.id.fab).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The rationale flag is set before the denial is answered, so the refusal is not for good
        // and the test expects the gallery controls, not a dialog.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // The gallery button must be visible before callers click it.
        assertTrue(AppStart.waitFor(() -> main.findViewById(R.id.gallery) != null && main.findViewById(R.id.gallery).isShown()));
        return main;
    }

    private static Uri galleryPhoto(String name, int color, int width, int height) throws Exception {
        // A solid-colour bitmap of the given size, e.g. 800x600 for the landscape red photo.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The file goes in the app's external cache dir, and its file Uri is what the gallery
        // hands back.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers what the screen started for a result: the gallery with the photo, or a stand-in screen run to its end. */
    private static void answer(MainActivity main, Uri photo) throws Exception {
        // Takes the oldest request still waiting, so answers must come in the order the screen
        // made its requests.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        // An intent with no component is the implicit gallery pick, which is answered with the
        // photo's Uri.
        if (asked.getComponent() == null) {
            shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(photo));
        } else {
            // An explicit screen, such as a crop or edit step, is really built and set up, and its
            // own result code and intent are passed back.
            Activity screen = Robolectric.buildActivity(Class.forName(asked.getComponent().getClassName()).asSubclass(Activity.class), asked).setup().get();
            shadowOf(main).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        }
        AppStart.idle();
    }

    /** Two gallery photos, each cropped square, the first one edited, and the description; then publish. */
    private static MainActivity publishTwoPhotos() throws Exception {
        MainActivity main = newPostScreen();
        main.findViewById(R.id.gallery).performClick();
        // A landscape red photo and a portrait blue one, so cropping to square changes both.
        answer(main, galleryPhoto("red", 0xFFCC2222, 800, 600));
        main.findViewById(R.id.gallery).performClick();
        answer(main, galleryPhoto("blue", 0xFF2222CC, 600, 900));
        main.findViewById(R.id.firstCrop).performClick();
        // The crop and edit screens produce their own results, so no photo is passed.
        answer(main, null);
        main.findViewById(R.id.secondCrop).performClick();
        answer(main, null);
        main.findViewById(R.id.firstEdit).performClick();
        answer(main, null);
        // The first next leads to the description step and the second one publishes.
        main.findViewById(R.id.next).performClick();
        AppStart.idle();
        ((EditText) main.findViewById(R.id.description)).setText("Which one?");
        main.findViewById(R.id.next).performClick();
        return main;
    }

    private static List<DocumentSnapshot> documents(String collection) throws Exception {
        return AppStart.await(FirebaseFirestore.getInstance().collection(ROOT + collection).get()).getDocuments();
    }

    private static boolean stored(String folder, String id) throws Exception {
        // The download URL's path is read as a local file, and a non-empty file counts as stored.
        Uri uri = AppStart.await(MediaStorageManager.getStorageRoot().child(folder).child(id).getDownloadUrl());
        return new File(uri.getPath()).length() > 0;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void twoCroppedGalleryPhotosArePublished() throws Exception {
        String uid = AppStart.signedInUser("ann@example.com", "ann");
        MainActivity main = publishTwoPhotos();
        // A successful publish finishes this screen and starts a fresh main screen.
        assertTrue(AppStart.waitFor(main::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        DocumentSnapshot post = documents("posts").get(0);
        assertEquals("Which one?", post.get("description"));
        assertEquals(uid, post.get("authorID"));
        // Each of the two images must be stored under its id in all three size folders.
        for (String image : new String[] {"firstImage", "secondImage"}) {
            String id = (String) ((java.util.Map<String, Object>) post.get(image)).get("id");
            for (String folder : new String[] {"images/", "images_medium/", "images_low/"}) {
                assertTrue(folder + id, stored(folder, id));
            }
        }
        // Ann's posts list must hold exactly the new post's id.
        assertEquals(List.of(post.getId()), AppStart.await(FirebaseFirestore.getInstance().collection(ROOT + "users").document(uid).get()).get("posts"));
        assertTrue(documents("quarantine").isEmpty());
    }

    @Test
    @Config(shadows = InappropriateAnswer.class, instrumentedPackages = "com.google.firebase.functions")
    public void anInappropriatePostGoesToQuarantineWithTheWarning() throws Exception {
        AppStart.signedInUser("ann@example.com", "ann");
        MainActivity main = publishTwoPhotos();
        // The warning dialog is the signal that the failed labelling call has been handled.
        assertTrue(AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        List<DocumentSnapshot> quarantined = documents("quarantine");
        // One quarantine document and no post; the new-post screen stays open.
        assertEquals(1, quarantined.size());
        assertTrue(documents("posts").isEmpty());
        assertFalse(main.isFinishing());

        Dialog warning = ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.contactUs).performClick();
        // The started intent wraps the mail intent under EXTRA_INTENT, so that inner intent is the
        // one checked.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail's address data must carry the quarantined document's id.
        assertTrue(mail.getData().toString(), mail.getData().toString().contains(quarantined.get(0).getId()));
        warning.findViewById(R.id.toRules).performClick();
        AppStart.idle();
        assertEquals(R.id.termsFragment, NavHostUtilsKt.findNavController(main).getCurrentDestination().getId());
    }

    @Test
    @Config(shadows = ColourLabels.class, instrumentedPackages = "com.google.firebase.functions")
    public void thePostCarriesTheLabelsOfBothPhotosOnceEach() throws Exception {
        AppStart.signedInUser("ann@example.com", "ann");
        MainActivity main = publishTwoPhotos();
        assertTrue(AppStart.waitFor(main::isFinishing));
        DocumentSnapshot post = documents("posts").get(0);
        // The first photo gives red and square, the second blue and square; the repeated "square"
        // appears once.
        assertEquals(List.of("red", "square", "blue"), post.get("tags"));
        assertEquals(List.of("colour", "shape"), post.get("categories"));
    }

    /** Lets the publish run its course (about 2 s), then no post is stored and the screen stays. */
    private static void assertNothingPublished(MainActivity main) throws Exception {
        // 100 rounds of running the looper with a 20 ms sleep, about 2 s in all, to give a publish
        // time to finish before asserting that none happened.
        for (int i = 0; i < 100; i++) {
            AppStart.idle();
            Thread.sleep(20);
        }
        assertTrue(documents("posts").isEmpty());
        assertFalse(main.isFinishing());
    }

    /**
     * Only one photo is picked, so the second slot is empty when next is tapped twice.
     */
    @Test
    public void anEmptyPhotoSlotStopsPublishing() throws Exception {
        AppStart.signedInUser("ann@example.com", "ann");
        MainActivity main = newPostScreen();
        main.findViewById(R.id.gallery).performClick();
        answer(main, galleryPhoto("red", 0xFFCC2222, 800, 600));
        main.findViewById(R.id.next).performClick();
        AppStart.idle();
        main.findViewById(R.id.next).performClick();
        assertNothingPublished(main);
    }

    @Test
    public void aDeletedPhotoLeavesItsSlotEmptyAndPublishingStops() throws Exception {
        AppStart.signedInUser("ann@example.com", "ann");
        MainActivity main = newPostScreen();
        main.findViewById(R.id.gallery).performClick();
        answer(main, galleryPhoto("red", 0xFFCC2222, 800, 600));
        main.findViewById(R.id.gallery).performClick();
        answer(main, galleryPhoto("blue", 0xFF2222CC, 600, 900));
        // Deleting the first photo leaves one slot empty, which must stop publishing just as an
        // empty slot does.
        main.findViewById(R.id.firstDelete).performClick();
        AppStart.idle();
        main.findViewById(R.id.next).performClick();
        AppStart.idle();
        ((EditText) main.findViewById(R.id.description)).setText("Only one left");
        main.findViewById(R.id.next).performClick();
        assertNothingPublished(main);
        // The new-post screen's loader (found before the main screen's own): not left spinning.
        assertEquals("publishing stops as for an empty slot, the loader gone", android.view.View.GONE, main.findViewById(R.id.loader).getVisibility());
    }

    /** The white corner of a photo: whether it is at the top left (else at the top right). */
    private static boolean markerAtTopLeft(android.widget.ImageView slot) {
        // The slot's drawable is expected to be a BitmapDrawable; the caller waits for that before
        // calling.
        Bitmap photo = ((android.graphics.drawable.BitmapDrawable) slot.getDrawable()).getBitmap();
        assertTrue("upright: " + photo.getWidth() + "x" + photo.getHeight(), photo.getHeight() > photo.getWidth());
        // Samples one sixteenth in from each top corner; on a 480-wide photo that is x = 30 and x
        // = 450. A green value above 200 marks the white corner.
        boolean left = android.graphics.Color.green(photo.getPixel(photo.getWidth() / 16, photo.getHeight() / 16)) > 200;
        boolean right = android.graphics.Color.green(photo.getPixel(photo.getWidth() * 15 / 16, photo.getHeight() / 16)) > 200;
        // Exactly one top corner may be white, otherwise the orientation cannot be read.
        assertTrue("one top corner is white", left != right);
        return left;
    }

    @Test
    public void cameraPhotosAreTurnedUprightAndTheFrontOneMirrored() throws Exception {
        AppStart.signedInUser("ann@example.com", "ann");
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
        // The camera is granted before launch, so the new-post screen opens in camera mode with
        // its shutter button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        AppStart start = AppStart.run(launch, 15000, false);
        MainActivity main = (MainActivity) AppStart.run(start.started.get(start.started.size() - 1), 500, false).activity;
        main.findViewById(R.id.fab).performClick();
        assertTrue(AppStart.waitFor(() -> main.findViewById(R.id.makePhoto) != null && main.findViewById(R.id.makePhoto).isShown()));
        // The extra idle lets the camera finish its setup before the first shot.
        AppStart.idle();
        main.findViewById(R.id.makePhoto).performClick();
        android.widget.ImageView first = main.findViewById(R.id.firstImage);
        assertTrue(AppStart.waitFor(() -> first.isShown() && first.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        // The back camera's photo keeps the white marker at the top right.
        assertFalse("the back camera's photo is not mirrored", markerAtTopLeft(first));

        // Flipping to the front camera, whose photo must be mirrored so the marker moves to the
        // top left.
        main.findViewById(R.id.flipCamera).performClick();
        AppStart.idle();
        main.findViewById(R.id.makePhoto).performClick();
        android.widget.ImageView second = main.findViewById(R.id.secondImage);
        assertTrue(AppStart.waitFor(() -> second.isShown() && second.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        assertTrue("the front camera's photo is mirrored", markerAtTopLeft(second));
    }
}
