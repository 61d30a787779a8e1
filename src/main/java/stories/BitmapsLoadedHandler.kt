package stories

import android.graphics.Bitmap
import androidx.lifecycle.Observer
import app.listeners2.StoryViewer

/** Hands the loaded story pictures to the story viewer. */
class BitmapsLoadedHandler(private val viewer: StoryViewer) : Observer<List<Bitmap>> {
    override fun onChanged(value: List<Bitmap>) {
        viewer.setStories(value)
    }
}
