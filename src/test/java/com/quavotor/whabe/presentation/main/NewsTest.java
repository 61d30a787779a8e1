package com.quavotor.whabe.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.testing.AppStart;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import navigation.NavHostUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M16: the news stories of the downloaded zip; forward, back, close, and the news icon turns grey. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    static byte[] newsZip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[] {"1.jpg", "2.jpg"}) {
                zip.putNextEntry(new ZipEntry(name));
                Bitmap story = Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888);
                story.eraseColor(name.startsWith("1") ? Color.RED : Color.YELLOW);
                story.compress(Bitmap.CompressFormat.JPEG, 100, zip);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static int newsIcon(MainActivity main) {
        return shadowOf(main.findViewById(R.id.newsIcon).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theNewsStoriesAreShownAndClosingThemTurnsTheIconGrey() throws Exception {
        AppStart.signedInUser("ann@example.com", "Anna");
        // The news of an earlier start: its version named by the remote setting, its zip unpacked in the news folder
        // (this machine's settings fetch fails, and the version is only read from a fetch that succeeds).
        ApplicationInfo.INSTANCE.setLatestNewsVersionFromRemote("1.14");
        java.io.File zip = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "news.zip");
        java.nio.file.Files.write(zip.toPath(), newsZip());
        app.utils.FileUtils.unzip(zip, app.posts.MediaStorage.getMediaDirectory(RuntimeEnvironment.getApplication(), "News/Android/").getAbsolutePath());
        MainActivity main = SearchTest.mainScreen(R.id.feedFragment, R.id.newsIcon);
        assertTrue(AppStart.waitFor(() -> main.findViewById(R.id.newsIcon).isShown() && newsIcon(main) == R.drawable.bg_news_red));

        main.findViewById(R.id.newsIcon).performClick();
        assertTrue(AppStart.waitFor(() -> NavHostUtilsKt.findNavController(main).getCurrentDestination().getId() == R.id.newsFragment
                && main.findViewById(R.id.storyImage) != null && ((android.widget.ImageView) main.findViewById(R.id.storyImage)).getDrawable() != null));
        NewsFragment news = (NewsFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(2, news.storyCount);
        assertEquals(View.GONE, main.findViewById(R.id.closeButton).getVisibility());

        main.findViewById(R.id.skipArea).performClick();
        AppStart.idle();
        assertEquals(1, news.index);
        View close = main.findViewById(R.id.closeButton);
        assertEquals(View.VISIBLE, close.getVisibility());
        news.onPrev();
        assertEquals(0, news.index);
        assertEquals(View.GONE, close.getVisibility());
        news.onNext();

        close.performClick();
        assertTrue(AppStart.waitFor(() -> main.findViewById(R.id.newsIcon) != null && main.findViewById(R.id.newsIcon).isShown()));
        assertEquals(R.drawable.bg_news_gray, newsIcon(main));
    }
}
