/*
 * Tests editing the signed-in user's own profile, covering name, bio and profile picture, on a
 * Robolectric main screen. editScreen reaches the edit form through the account tab and the
 * profile's primary button. pickPhoto feeds a generated noise photo through the picker and crop
 * activities by way of runForResult. Each test creates the signed-in user before calling
 * editScreen. It then checks the screen, the user's Firestore document (through userField) and the
 * stored image files (through stored).
 */
package com.quavotor.whabe.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.MediaStorageManager;

import com.google.firebase.firestore.FirebaseFirestore;
import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.start.StartActivity;
import com.quavotor.whabe.testing.AppStart;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A5, A6: edit the own name, bio and profile picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountEditTest {

    /**
     * Collection path of the user documents: userField reads a fresh copy from here to see what a
     * save wrote, and a test deletes from here to make a save fail.
     */
    private static final String USERS = "whabe/rootReleaseDocument/users";

    /** The main screen of a signed-in user, on the edit screen opened from the own profile. */
    private static MainActivity editScreen() throws Exception {
        // Set before the launch below, so the start screen runs with onboarding already marked as
        // seen.
        ApplicationInfo.INSTANCE.setOnBoardingSeenFlag(true);
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        // The intents that the start screen started are collected in started; the last of them is
        // the one that opens the main screen.
        AppStart start = AppStart.run(launch, 15000, false);
        MainActivity main = (MainActivity) AppStart.run(start.started.get(start.started.size() - 1), 500, false).activity;
        // On the own profile the primary button is the edit button, and it appears only once the
        // profile has loaded, hence the wait.
        main.findViewById(R.id.account).performClick();
        assertTrue(AppStart.waitFor(() -> main.findViewById(R.id.primaryButton) != null && main.findViewById(R.id.primaryButton).isShown()));
        main.findViewById(R.id.primaryButton).performClick();
        // The name input existing is the sign that the edit form is up.
        assertTrue(AppStart.waitFor(() -> main.findViewById(R.id.nameInput) != null));
        return main;
    }

    private static Object userField(String uid, String field) throws Exception {
        // Reads the document from the store each time; DocumentSnapshot.get gives null for a
        // missing field or a missing document.
        return AppStart.await(FirebaseFirestore.getInstance().collection(USERS).document(uid).get()).get(field);
    }

    /** A photo of the given size in the gallery: noise, so that JPEG can't make it small. */
    private static Uri galleryPhoto(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A fixed seed gives the same pixels, and so the same JPEG size, on every run.
        Random random = new Random(7);
        int[] pixels = new int[width * height];
        // The alpha byte is forced to opaque and the colour is drawn from 0 to 0xFFFFFE. Pixels
        // are independent random values, so the file size grows with the pixel count: 200x200 has
        // 40,000 pixels and 1000x1000 has 1,000,000.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // The width is part of the file name, so photos of different widths never overwrite each
        // other, while a second photo of the same width replaces the first.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "gallery" + width + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Runs an activity started for a result until it finishes, answering what it asks for; its result. */
    private static Intent[] runForResult(Intent intent, Uri picked) throws Exception {
        // Builds the activity that the intent names and runs it through setup, so it can start its
        // own activities for a result.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        while (!activity.isFinishing()) {
            Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
            // An intent without a component (the gallery pick) is answered with the picked URI and
            // OK. One naming an activity (such as the crop screen) is run recursively, and its own
            // result and code are passed back in.
            Intent[] answer = asked.getComponent() == null
                    ? new Intent[] {new Intent().setData(picked), null} : runForResult(asked, picked);
            shadowOf(activity).receiveResult(asked, answer[1] == null ? Activity.RESULT_OK : answer[1].getIntExtra("code", 0), answer[0]);
        }
        // The result code is carried in a second Intent under "code", so data and code travel in
        // one array.
        return new Intent[] {shadowOf(activity).getResultIntent(), new Intent().putExtra("code", shadowOf(activity).getResultCode())};
    }

    @Test
    public void aNewNameAndBioAreSavedAndShown() throws Exception {
        String uid = AppStart.signedInUser("ann@example.com", "ann");
        MainActivity main = editScreen();
        EditText name = main.findViewById(R.id.nameInput);
        EditText bio = main.findViewById(R.id.bioInput);
        // The form starts out filled with the current name.
        assertEquals("ann", name.getText().toString());
        name.setText("Ann Lee");
        bio.setText("Hello there");
        main.findViewById(R.id.saveBtn).performClick();
        // The new name showing on the profile means the save finished and the edit form closed.
        assertTrue(AppStart.waitFor(() -> main.findViewById(R.id.name) != null && "Ann Lee".equals(((TextView) main.findViewById(R.id.name)).getText().toString())));
        assertEquals("Hello there", ((TextView) main.findViewById(R.id.bio)).getText().toString());
        assertEquals("Ann Lee", userField(uid, "name"));
        assertEquals("Hello there", userField(uid, "bio"));
    }

    /** Picks a gallery photo through the photo button's picker, cropped square, and hands it to the screen. */
    private static void pickPhoto(MainActivity main, Uri photo) throws Exception {
        main.findViewById(R.id.photoBtn).performClick();
        // The photo button shows a dialog; its gallery option starts the picker for a result on
        // the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.lytGalleryPick).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        Intent[] picked = runForResult(picker, photo);
        // The code from the inner chain (picker, then crop) is delivered to the main screen
        // together with the final data.
        shadowOf(main).receiveResult(picker, picked[1].getIntExtra("code", 0), picked[0]);
        AppStart.idle();
    }

    private static long stored(String folder, Object id) throws Exception {
        // The download URL's path is read as a local file, and its length is the stored size in
        // bytes.
        Uri uri = AppStart.await(MediaStorageManager.getStorageRoot().child(folder).child(String.valueOf(id)).getDownloadUrl());
        return new File(uri.getPath()).length();
    }

    @Test
    public void aPickedPictureIsStoredInThreeSizesAndShown() throws Exception {
        String uid = AppStart.signedInUser("ann@example.com", "ann");
        MainActivity main = editScreen();
        pickPhoto(main, galleryPhoto(1200, 900));
        assertTrue(main.findViewById(R.id.saveBtn).isEnabled());
        main.findViewById(R.id.saveBtn).performClick();
        // A successful save closes the edit form, so the name input disappears.
        assertTrue(AppStart.waitFor(() -> main.findViewById(R.id.nameInput) == null));
        // The profilePicture field holds the id under which the image is stored in each size
        // folder.
        Object id = userField(uid, "profilePicture");
        long full = stored("images/", id), medium = stored("images_medium/", id), low = stored("images_low/", id);
        // The message lists the three sizes if the ordering full ≥ medium ≥ low fails.
        assertTrue(full + " " + medium + " " + low, full > 0 && medium <= full && low <= medium);
        ImageView photo = main.findViewById(R.id.profilePhoto);
        assertTrue(AppStart.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void whatCountsAsChangedTheLimitsAndAFailedSave() throws Exception {
        String uid = AppStart.signedInUser("ann@example.com", "ann");
        MainActivity main = editScreen();
        EditText name = main.findViewById(R.id.nameInput);
        EditText bio = main.findViewById(R.id.bioInput);
        View save = main.findViewById(R.id.saveBtn);
        name.setText("Ann Lee");
        assertTrue(save.isEnabled());
        name.setText("ann");
        // Save is enabled only while something differs from the loaded values; typing the original
        // name back counts as no change.
        assertFalse("the name is back to what it was", save.isEnabled());
        bio.setText("Hello");
        assertTrue(save.isEnabled());
        bio.setText("");
        // An empty bio equals the absent bio, so clearing it is no change.
        assertFalse("no bio was there before", save.isEnabled());
        pickPhoto(main, galleryPhoto(300, 300));
        assertTrue("a new photo is a change", save.isEnabled());

        name.setText("x".repeat(60));
        bio.setText("y".repeat(160));
        // The inputs cut text to 50 and 150 characters: 60 x's keep 50, and 160 y's keep 150.
        assertEquals(50, name.length());
        assertEquals(150, bio.length());

        // The account's document is gone meanwhile: the save fails, the loader goes, the edits stay.
        AppStart.await(FirebaseFirestore.getInstance().collection(USERS).document(uid).delete());
        // The bio stays changed so that save remains enabled; the name is set back to its
        // original.
        bio.setText("Hello");
        name.setText("ann");
        main.findViewById(R.id.saveBtn).performClick();
        // Climbs from the name input until an ancestor contains a view with the loader id;
        // findViewById searches a view and its descendants.
        View screen = name;
        while (screen.findViewById(R.id.loader) == null) screen = (View) screen.getParent();
        View loader = screen.findViewById(R.id.loader);
        assertTrue(AppStart.waitFor(() -> loader.getVisibility() == View.GONE));
        assertEquals("Hello", ((EditText) main.findViewById(R.id.bioInput)).getText().toString());
        // After the failure the save button is enabled again, so the user can retry with the edits
        // intact.
        assertTrue(save.isEnabled());
    }

    @Test
    public void onlyAPictureOverHalfAMegabyteIsCompressedBeforeItsUpload() throws Exception {
        MediaStorageManager storage = KoinJavaComponent.get(MediaStorageManager.class);
        // A 200-pixel side and a 1000-pixel side exercise both branches below, around the
        // 500,000-byte limit.
        for (int side : new int[] {200, 1000}) {
            File photo = new File(galleryPhoto(side, side).getPath());
            // runBlocking from Java: the lambda passes the coroutine's continuation to the suspend
            // function, and the id it returns comes back as the result.
            String id = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> storage.saveImageWithCompress(photo, photo.length(), continuation));
            long full = stored("images/", id);
            // At or under 500,000 bytes the upload is byte for byte the original; above that the
            // full-size copy must be at most 500,000.
            if (photo.length() <= 500000) assertEquals(photo.length(), full);
            else assertTrue(photo.length() + " -> " + full, full <= 500000);
            // Whatever the full size, the medium copy is no larger and the low copy no larger than
            // the medium.
            assertTrue(stored("images_medium/", id) <= full);
            assertTrue(stored("images_low/", id) <= stored("images_medium/", id));
        }
    }
}
