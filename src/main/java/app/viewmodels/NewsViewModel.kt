package app.viewmodels

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The news stories screen's data: the story pictures decoded from the downloaded news folder
 * (GetNewsCoroutine sets bitmaps; NewsFragment observes them as newsLiveData).
 */
class NewsViewModel : ViewModel() {
    val bitmaps = MutableLiveData<List<Bitmap>>()
    val newsLiveData: LiveData<List<Bitmap>> get() = bitmaps

    /** Decodes the news pictures into viewModel.bitmaps. */
    suspend fun getNewsCoroutine(viewModel: NewsViewModel, context: Context) =
        GetNewsCoroutine(viewModel, context).invoke()
}
