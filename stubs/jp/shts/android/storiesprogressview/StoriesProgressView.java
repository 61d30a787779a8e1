// Stand-in for jp.shts.android.storiesprogressview.StoriesProgressView (com.github.shts:
// StoriesProgressView, not served by the registry): a row of progress bars, one per story, filled
// one after the other on the main looper for the story duration. Like the library, the end of a
// story (or skip) calls onNext and starts the next one, reverse calls onPrev and restarts the
// previous one, and the end of the last story calls onComplete once.
package jp.shts.android.storiesprogressview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class StoriesProgressView extends LinearLayout {
    private static final int MAX = 1000;
    private static final long TICK = 50L;

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private final List<ProgressBar> bars = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private StoriesListener listener;
    private long storyDuration = 2000L;
    private int current = -1;
    private long elapsed;
    private long resumedAt;
    private boolean running;
    private boolean complete;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        handler.removeCallbacks(tick);
        removeAllViews();
        bars.clear();
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            params.setMarginEnd(4);
            addView(bar, params);
            bars.add(bar);
        }
        current = -1;
        complete = false;
    }

    public void setStoryDuration(long duration) {
        storyDuration = duration;
    }

    public void setStoriesListener(StoriesListener storiesListener) {
        listener = storiesListener;
    }

    public void startStories() {
        startStories(0);
    }

    /** Stories before {@code from} show as seen; {@code from} starts now. */
    public void startStories(int from) {
        if (from < 0 || from >= bars.size()) return;
        for (int i = 0; i < from; i++) bars.get(i).setProgress(MAX);
        complete = false;
        start(from);
    }

    /** Ends the current story now: the next one starts (onNext), or onComplete after the last. */
    public void skip() {
        if (complete || current < 0) return;
        finishCurrent();
    }

    /** Restarts the previous story (onPrev); on the first story, restarts it. */
    public void reverse() {
        if (complete || current < 0) return;
        handler.removeCallbacks(tick);
        bars.get(current).setProgress(0);
        if (listener != null) listener.onPrev();
        start(Math.max(current - 1, 0));
    }

    public void pause() {
        if (!running) return;
        elapsed += SystemClock.uptimeMillis() - resumedAt;
        running = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (running || complete || current < 0) return;
        resumedAt = SystemClock.uptimeMillis();
        running = true;
        handler.postDelayed(tick, TICK);
    }

    public void destroy() {
        handler.removeCallbacks(tick);
        running = false;
    }

    private void start(int index) {
        handler.removeCallbacks(tick);
        current = index;
        elapsed = 0L;
        bars.get(index).setProgress(0);
        running = false;
        resume();
    }

    private void onTick() {
        if (!running) return;
        long shown = elapsed + SystemClock.uptimeMillis() - resumedAt;
        if (shown >= storyDuration) {
            finishCurrent();
        } else {
            bars.get(current).setProgress((int) (shown * MAX / Math.max(storyDuration, 1L)));
            handler.postDelayed(tick, TICK);
        }
    }

    private void finishCurrent() {
        handler.removeCallbacks(tick);
        running = false;
        bars.get(current).setProgress(MAX);
        if (current + 1 < bars.size()) {
            if (listener != null) listener.onNext();
            start(current + 1);
        } else {
            complete = true;
            if (listener != null) listener.onComplete();
        }
    }
}
