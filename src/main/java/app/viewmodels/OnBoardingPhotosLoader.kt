package app.viewmodels

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import app.posts.MediaStorage
import app.viewmodels.SavingViewModel as OnBoardingViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Loads the onboarding photos from the media directory and publishes them on the main thread.
 */
suspend fun OnBoardingViewModel.loadOnBoardingPhotos(context: Context) {
  // Names are sorted lexicographically before filtering, so file names set the display order. A
  // directory that cannot be listed gives an empty list.
  val photosDirectory = MediaStorage.getMediaDirectory(context, "OnBoarding")
  val orderedDocs =
      photosDirectory
          .list()
          ?.sortedWith { o1, o2 -> compareValues(o1, o2) }
          ?.filter { it.endsWith("png") } ?: listOf()
  if (orderedDocs.isNotEmpty()) {
    // Missing files and files that fail to decode are dropped, so fewer bitmaps than names may be
    // published.
    val bitmaps =
        orderedDocs
            .map { "${photosDirectory.absolutePath}/$it" }
            .map { File(it) }
            .map { if (it.exists()) BitmapFactory.decodeFile(it.absolutePath) else null }
            .filterNotNull()
    withContext(Dispatchers.Main) { this@loadOnBoardingPhotos.bitmaps.value = bitmaps }
  } else Log.e("OnBoarding", "Empty list of photos")
}

/** Starts loading the onboarding photos off the main thread; they arrive in its bitmaps. */
fun OnBoardingViewModel.loadOnBoarding(context: Context) {
  viewModelScope.launch(Dispatchers.IO) { loadOnBoardingPhotos(context) }
}
