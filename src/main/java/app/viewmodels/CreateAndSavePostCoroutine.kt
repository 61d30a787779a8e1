package app.viewmodels

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.viewmodels.MessageCallback as StringCallback
import com.quavotor.whabe.model.ApplicationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Uploads the photo and thumbnail, then creates the post from labels detected on both images.
 * onDone runs only if labeling fails for a reason other than an inappropriate image.
 */
class CreateAndSavePostCoroutine(
    val viewModel: NewPostViewModel,
    val onDone: ()->Unit
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /** The form the Java new-post listener launches (completion unused: launch supplies its own). */
    constructor(viewModel: NewPostViewModel, onDone: () -> Unit, completion: Continuation<*>?) : this(viewModel, onDone)

    /** As a coroutine block for launch: runs [run]. */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(completion)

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
            // An upload failure ends the save as a failed label check below does: logged, then onDone.
            val (photoUrl, thumb) = try {
                photoDef.await() to thumbDef.await()
            } catch (e: Exception) {
                Log.e("createAndSavePost", "upload = ${e.message}")
                onDone.invoke()
                return
            }

            try {
                // Labels are detected one after the other: the photo's tags are passed into the
                // thumbnail step, which builds the post.
                // Each answer is awaited, so a function error (an image found inappropriate)
                // comes out here.
                detectLabels(viewModel.photoFile.value!!) {}.await().let { tagsFirst ->
                    detectLabels(viewModel.thumbnailFile.value!!) {}.await().let(CreatePostCoroutine(viewModel, tagsFirst,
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
