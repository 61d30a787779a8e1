/*
 * Drives a fresh install from the welcome screen through the onboarding stories to the main feed,
 * then checks the news icon, the news stories and the stored news version. Three static helpers
 * read the screen state: the icon's background resource, the fragment inside the main navigation
 * host, and whether a story picture has loaded. The single test must follow a fixed order, since
 * each activity is run from the intent its predecessor started, and the onboarding has to be
 * closed before the main screen with the news icon is run.
 */
package com.quavotor.whabe.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.onboarding.OnBoardingFragment;
import com.quavotor.whabe.presentation.start.StartActivity;
import com.quavotor.whabe.testing.AppStart;

import navigation.NavHostUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * M16: on a fresh install the fetched settings name the news version, whose archive the app
 * downloads; a user who skips the welcome screen sees the onboarding stories, then on the feed a red
 * news icon that shows the news stories; forward, back, close, and the icon turns grey.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Reads, through the Robolectric shadow, the drawable resource the icon's background was
     * created from, so waits can tell the red background from the grey one.
     */
    static int newsIcon(MainActivity main) {
        return shadowOf(main.findViewById(R.id.newsIcon).getBackground()).getCreatedFromResId();
    }

    /** The screen shown in the main screen's navigation host. */
    static Object shown(MainActivity main) {
        // Goes down two levels: the activity's primary navigation fragment is the host, and the
        // host's child manager's primary navigation fragment is the screen on display.
        return main.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static boolean storyShown(MainActivity main) {
        // True only when the story image view exists and already has a drawable, so a wait passes
        // once a picture is set rather than once the layout is inflated.
        return main.findViewById(R.id.storyImage) != null && ((ImageView) main.findViewById(R.id.storyImage)).getDrawable() != null;
    }

    @Test
    public void aNewUserSeesTheOnboardingThenTheServersNewsStoriesAndClosingThemTurnsTheIconGrey() throws Exception {
        StartActivity welcome = AppStart.welcome();
        welcome.findViewById(R.id.skipText).performClick();
        // The skip click starts the next activity, and running that intent gives the main activity
        // that opens the onboarding.
        MainActivity first = (MainActivity) AppStart.run(shadowOf(welcome).getNextStartedActivity(), 500, false).activity;
        assertTrue(AppStart.waitFor(() -> shown(first) instanceof OnBoardingFragment && storyShown(first)));
        OnBoardingFragment onBoarding = (OnBoardingFragment) shown(first);
        // Steps to the last story before closing; with three stories, onNext runs twice and the
        // index goes from 0 to 2.
        while (onBoarding.index < onBoarding.storyCount - 1) {
            onBoarding.onNext();
        }
        first.findViewById(R.id.closeButton).performClick();

        // Closing the onboarding starts a new main activity, and the news icon is checked on that
        // one rather than on the first.
        MainActivity main = (MainActivity) AppStart.run(shadowOf(first).getNextStartedActivity(), 500, false).activity;
        assertTrue(AppStart.waitFor(() -> main.findViewById(R.id.newsIcon).isShown() && newsIcon(main) == R.drawable.bg_news_red));
        main.findViewById(R.id.newsIcon).performClick();
        assertTrue(AppStart.waitFor(() -> NavHostUtilsKt.findNavController(main).getCurrentDestination().getId() == R.id.newsFragment
                && storyShown(main)));
        NewsFragment news = (NewsFragment) shown(main);
        assertEquals("the three pictures of the server's news archive", 3, news.storyCount);
        // On the first story the close button is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.closeButton).getVisibility());

        // A tap on the skip area moves from story 0 to story 1 once the looper is idled.
        main.findViewById(R.id.skipArea).performClick();
        AppStart.idle();
        assertEquals(1, news.index);
        // onNext reaches index 2, the last of three, and shows the close button; onPrev returns to
        // 1 and hides it, so the button appears only on the last story.
        news.onNext();
        View close = main.findViewById(R.id.closeButton);
        assertEquals(View.VISIBLE, close.getVisibility());
        news.onPrev();
        assertEquals(1, news.index);
        assertEquals(View.GONE, close.getVisibility());
        news.onNext();

        // Closing from the last story returns to the feed, where the icon must now be grey and the
        // fetched version must be stored as the latest seen.
        close.performClick();
        assertTrue(AppStart.waitFor(() -> main.findViewById(R.id.newsIcon) != null && main.findViewById(R.id.newsIcon).isShown()));
        assertEquals(R.drawable.bg_news_gray, newsIcon(main));
        assertEquals("the fetched version is kept as seen, so a later one shows red", "1.14",
                com.quavotor.whabe.model.ApplicationInfo.INSTANCE.getLatestNewsVersion());
    }
}
