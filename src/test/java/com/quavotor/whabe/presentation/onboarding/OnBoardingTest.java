/*
 * Checks that a guest's first launch shows onboarding stories taken from a zip in storage, using
 * only its picture entries, and that moving on and tapping close starts the main activity and
 * records onboarding as seen. storiesZip builds the archive in memory, and the test uploads it
 * before the launch. shown returns null until the start's navigation reaches the onboarding
 * destination, so the test polls it before reading the fragment's stories.
 */
package com.quavotor.whabe.presentation.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.storage.FirebaseStorage;
import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.start.StartActivity;
import com.quavotor.whabe.testing.AppStart;

import extensions.ActivityNavigationKt;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S4: the onboarding stories come from the downloaded zip; stepping through them and closing leads on. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {

    /**
     * Two 4x8 PNG pictures, blue for 1.png and green for 2.png, plus a text entry, so the expected
     * count of 2 shows that the non-picture entry is left out.
     */
    private static byte[] storiesZip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[] {"1.png", "2.png"}) {
                zip.putNextEntry(new ZipEntry(name));
                Bitmap story = Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888);
                story.eraseColor(name.startsWith("1") ? Color.BLUE : Color.GREEN);
                story.compress(Bitmap.CompressFormat.PNG, 100, zip);
                zip.closeEntry();
            }
            zip.putNextEntry(new ZipEntry("notes.txt"));
            zip.write("not a story".getBytes("UTF-8"));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The stories screen, once the start has navigated to it. */
    private static OnBoardingFragment shown(StartActivity activity) {
        // Returning null here lets callers poll until navigation arrives, rather than casting
        // whatever fragment is current.
        if (ActivityNavigationKt.getNavController(activity).getCurrentDestination().getId() != R.id.onBoardingFragment) {
            return null;
        }
        // The activity's primary navigation fragment is the nav host, and the destination's
        // fragment is the primary one in that host's child manager.
        return (OnBoardingFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theStoriesOfTheZipAreShownAndCloseOpensTheMainScreen() throws Exception {
        // The zip is stored before StartActivity is built, so the download the start performs
        // finds it.
        AppStart.await(FirebaseStorage.getInstance().getReference().child("Onboarding/en/onboardingAndroid.zip").putBytes(storiesZip()));
        // ProvidersFirstShadow clears ApplicationInfo at each test's Application.onCreate, so the
        // onboarding-seen flag is still off here.
        ApplicationInfo.INSTANCE.setGuestMode(true);
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        // The cast holds only while the start stays inside StartActivity for the 3 s, since
        // following a started intent would make another activity the last one shown.
        StartActivity activity = (StartActivity) AppStart.run(launch, 3000).activity;
        // A storyCount above zero means the stories were loaded, not just that the fragment
        // exists.
        AppStart.waitFor(() -> shown(activity) != null && shown(activity).storyCount > 0);
        OnBoardingFragment stories = shown(activity);
        assertNotNull(stories);
        assertEquals("the two pictures of the zip, not its text file", 2, stories.stories.size());
        assertNotNull(((ImageView) activity.findViewById(R.id.storyImage)).getDrawable());

        // After one step the second and last story shows, and the close button is asserted visible
        // there.
        stories.onNext();
        View close = activity.findViewById(R.id.closeButton);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // The application shadow records the intent the close tap started.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityNavigationKt.MAIN_ACTIVITY, main.getComponent().getClassName());
        assertTrue(ApplicationInfo.INSTANCE.getOnBoardingSeenFlag());
    }
}
