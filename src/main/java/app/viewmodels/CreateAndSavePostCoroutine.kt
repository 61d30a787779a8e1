package app.viewmodels

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.callbacks.StringCallback
import com.quavotor.whabe.model.ApplicationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Uploads the photo and thumbnail, then creates the post from labels detected on both images.
 * onDone runs only if labeling fails for a reason other than an inappropriate image.
 */
class CreateAndSavePostCoroutine(
    val viewModel: NewPostViewModel,
    val onDone: ()->Unit
) {

    suspend fun run() {
        viewModel.newPostRepository.apply {
            // Both uploads start before either is awaited, so they run in parallel on IO. A null
            // photo or thumbnail file throws here.
            val photoDef = viewModel.viewModelScope.async(
                Dispatchers.IO
            ) {
                storageManager.saveImageWithCompress(
                    viewModel.photoFile.value!!,
                    viewModel.photoFile.value!!.length()
                )
            }
            val thumbDef = viewModel.viewModelScope.async(
                Dispatchers.IO
            ) {
                storageManager.saveImageWithCompress(
                    viewModel.thumbnailFile.value!!,
                    viewModel.thumbnailFile.value!!.length()
                )
            }
            // Upload failures come out of await, before the try, so they reach the caller.
            var photoUrl = photoDef.await()
            var thumb = thumbDef.await()

            try {
                // Labels are detected one after the other: the photo's tags are passed into the
                // thumbnail step, which builds the post.
                detectLabels(viewModel.photoFile.value!!) { tagsFirst ->
                    detectLabels(viewModel.thumbnailFile.value!!, CreatePostCoroutine(viewModel, tagsFirst,
                        photoUrl, thumb, onDone
                    ))
                }
            } catch (e: Exception) {
                Log.e("createAndSavePost", "try catch = ${e.message}")
                // A flagged image is still saved, with no tags, under "quarantine". This branch
                // never calls onDone.
                if (e.message?.contains("Inappropriate") ?: false) {//-- isn't appropriate
                    var text = viewModel.textInput.value ?: ""
                    // Without a session user, the post is stored under registeredUserId2.
                    var userId = viewModel.usersSession.currentUser?.id ?: ApplicationInfo.registeredUserId2
                    var post = createPost(photoUrl, thumb, text, listOf(), listOf())
                    savePost(userId, post, "quarantine", object: StringCallback() {
                        override fun invoke(value: String) {
                            viewModel.errorMessage.value = value
                        }
                    })
                } else {
                    Log.e("createAndSavePost", "Exception is = ${e.message}")
                    onDone.invoke()
                }
            }
        }
    }
}
