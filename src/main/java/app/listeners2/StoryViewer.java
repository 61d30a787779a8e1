/*
 * Fragment that plays a list of story bitmaps through a StoriesProgressView, showing one bitmap at
 * a time and tracking the current index. setStories must run after onCreateView has set binding.
 * It starts the progress view at index and registers this class as its listener, so onNext and
 * onPrev move the index and swap the image. It also wires the reverse and skip areas to click and
 * touch dispatchers. The close button appears when the last story is reached and is hidden again
 * on going back.
 */
package app.listeners2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.ClickDispatcher;
import app.touch.TouchDispatcher;
import com.quavotor.whabe.databinding.FragmentStoryBinding;
import java.util.List;
import jp.shts.android.storiesprogressview.StoriesProgressView;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import ui.ClickHandler;

public class StoryViewer
extends MainScreenFragment
implements StoriesProgressView.StoriesListener {
    public static final int INITIAL_INDEX = 0;
    public FragmentStoryBinding binding;
    /**
     * Reset to the current time when the stories start and on every advance or rewind.
     */
    public long startTime;
    public int index;
    /**
     * Set from the list size in setStories. onNext compares index against storyCount - 1 to detect
     * the last story.
     */
    public int storyCount;
    public long lastShownTime;
    public List<Bitmap> stories = CollectionsKt.emptyList();
    /**
     * A single TouchDispatcher instance is shared by the reverse and skip areas.
     */
    public final TouchDispatcher touchListener = new TouchDispatcher(2, this);

    /**
     * Empty: reaching the end of the whole sequence changes nothing here.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public final void onNext() {
        this.startTime = System.currentTimeMillis();
        // The index is advanced before the bounds check, so it can pass the last position. The
        // image only changes while the index stays within stories.
        int next = this.index + 1;
        this.index = next;
        if (next < this.stories.size()) {
            ((ImageView)this.getBinding().storyImage).setImageBitmap(this.stories.get(next));
        }
        // Show the close button on the last story
        if (this.index == this.storyCount - 1) {
            View closeButton = (Button)this.getBinding().closeButton;
            closeButton.setVisibility(0);
            closeButton.setOnClickListener(new ClickHandler(16, this));
        }
    }

    @Override
    public final void onPrev() {
        this.startTime = System.currentTimeMillis();
        int previous = this.index - 1;
        // Going back from index 0 leaves the index at 0 and the image unchanged, but the close
        // button is still hidden.
        if (previous >= 0) {
            this.index = previous;
            if (previous < this.stories.size()) {
                ((ImageView)this.getBinding().storyImage).setImageBitmap(this.stories.get(previous));
            }
        }
        ((Button)this.getBinding().closeButton).setVisibility(8);
    }

    public final FragmentStoryBinding getBinding() {
        FragmentStoryBinding binding = this.binding;
        // Reading binding before onCreateView throws UninitializedPropertyAccessException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    public final void setStories(List<Bitmap> storiesList) {
        Intrinsics.checkNotNullParameter(storiesList, "storiesList");
        // An empty list is ignored, leaving the previous stories, count and listeners in place.
        if (!storiesList.isEmpty()) {
            this.stories = storiesList;
            this.storyCount = storiesList.size();
            ((ImageView)this.getBinding().storyImage).setImageBitmap(storiesList.get(this.index));
            FragmentStoryBinding storyBinding = this.getBinding();
            StoriesProgressView progressView = (StoriesProgressView)storyBinding.progressView;
            progressView.setStoriesCount(storiesList.size());
            // Each story lasts 5000 ms, five seconds, before the progress view moves on.
            progressView.setStoryDuration(5000L);
            progressView.setStoriesListener(this);
            this.startTime = System.currentTimeMillis();
            // Playback starts at the current index, 0 unless it was changed earlier.
            progressView.startStories(this.index);
            View reverseArea = (View)storyBinding.reverseArea;
            reverseArea.setOnClickListener(new ClickDispatcher(this, 16, storyBinding));
            TouchDispatcher touchListener = this.touchListener;
            reverseArea.setOnTouchListener(touchListener);
            View skipArea = (View)storyBinding.skipArea;
            skipArea.setOnClickListener(new ClickHandler(15, storyBinding));
            skipArea.setOnTouchListener(touchListener);
            // A single story is already the last one, so the close button is shown at once instead
            // of waiting for onNext.
            if (this.stories.size() == 1) {
                View closeButton = (Button)this.getBinding().closeButton;
                closeButton.setVisibility(0);
                closeButton.setOnClickListener(new ClickHandler(16, this));
            }
        }
    }

    public void onStoryTouch() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates with the fragment's own layoutInflater and no parent. The inflater and
        // container arguments are not used.
        this.binding = FragmentStoryBinding.inflate(this.getLayoutInflater());
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
