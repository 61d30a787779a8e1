/*
 * Lists the media directory "News/Android/" and keeps the names containing "jpg", sorted in
 * natural string order. It decodes each into a Bitmap and posts the list to viewModel.bitmaps on
 * the main dispatcher. A missing or empty directory only logs an error.
 */
package app.viewmodels

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import app.posts.MediaStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class GetNewsCoroutine(
    private val viewModel: NewsViewModel,
    private val context: Context
){
    suspend operator fun invoke() {
        val dir = MediaStorage.getMediaDirectory(
            context,
        "News/Android/"
        )
        val list = dir.list()?.sortedWith(
            Comparator<String> { a, b ->
                a.compareTo(b)
            }
        )?.filter {
            it.contains("jpg")
        } ?: listOf()
        if (list.isNotEmpty()) {
            var listOfBitmaps = list.map {
                val file = File("${dir?.absolutePath}/$it")
                var bitmap: Bitmap? = null
                if (file.exists()) {
                    // decodeFile returns null for a file it cannot decode, and filterNotNull drops
                    // those. So three names with one unreadable file post two bitmaps, and an
                    // all-unreadable set still posts an empty list.
                    bitmap = BitmapFactory.decodeFile(file.absolutePath)
                }
                bitmap
            }.filterNotNull()

            withContext(Dispatchers.Main) {
                viewModel.bitmaps.value = listOfBitmaps
            }
        } else
            Log.e("OnBoarding", "Empty list of photos")
    }
}
