package app.listeners

import android.view.View
import com.quavotor.whabe.databinding.FragmentStoryBinding
import jp.shts.android.storiesprogressview.StoriesProgressView

// The story screen's views under the letters ClickDispatcher 16 reads them by: x is the progress
// bar, and b(lastShownTime) on it steps back to the previous story.
val FragmentStoryBinding.x: View get() = progressView

@Suppress("UNUSED_PARAMETER")
fun StoriesProgressView.b(lastShownTime: Long) = reverse()
