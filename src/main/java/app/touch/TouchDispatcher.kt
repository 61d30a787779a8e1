package app.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.listeners2.StoryViewer
import jp.shts.android.storiesprogressview.StoriesProgressView

/**
 * Touch listener of the story screens ([kind] 2, owner a [StoryViewer]): holding a finger on a
 * story pauses it and letting go resumes it. A press longer than [LONG_PRESS_MS] is consumed, so
 * it does not also count as a tap on the area. Once the last story is reached, a tap goes on
 * through [StoryViewer.onStoryTouch].
 */
class TouchDispatcher(private val kind: Int, private val owner: Any) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (kind != 2) return false
        val viewer = owner as StoryViewer
        val progress = viewer.binding.progressView as StoriesProgressView
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                viewer.lastShownTime = System.currentTimeMillis()
                progress.pause()
                false
            }
            MotionEvent.ACTION_UP -> {
                progress.resume()
                val held = System.currentTimeMillis() - viewer.lastShownTime
                if (held <= LONG_PRESS_MS && viewer.storyCount > 0 && viewer.index >= viewer.storyCount - 1) {
                    viewer.onStoryTouch()
                    true
                } else {
                    held > LONG_PRESS_MS
                }
            }
            else -> false
        }
    }

    companion object {
        const val LONG_PRESS_MS = 500L
    }
}
