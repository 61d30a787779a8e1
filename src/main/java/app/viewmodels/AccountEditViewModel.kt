/*
 * Holds the profile edit screen's state as LiveData and writes the name, bio or profile picture
 * into the signed-in user's document. saveImage runs in viewModelScope: it checks the Uri path,
 * uploads the compressed file, then stores the returned link under "profilePicture". Each write
 * calls onComplete only on success. Every failure is logged and goes through saveFailed, which
 * hides the loader and re-enables saving.
 */
package app.viewmodels

import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.MediaStorageManager
import app.posts.UsersDatabaseManager
import kotlinx.coroutines.launch
import java.io.File

class AccountEditViewModel(
    private val usersDBManager: UsersDatabaseManager,
    private val storageManager: MediaStorageManager
) : ViewModel() {

    @JvmField
    val nameSaved = MutableLiveData<Boolean>()
    @JvmField
    val bioSaved = MutableLiveData<Boolean>()
    @JvmField
    val photoUri = MutableLiveData<Uri>()
    /** Whether the save button is enabled. */
    val saveState = MutableLiveData<Boolean>()
    /** Whether the loader covers the edit screen. */
    val loadingState = MutableLiveData<Boolean>()

    /** Where the profile picture's address is resolved (AccountEditDataLoader). */
    val repository: MediaStorageManager get() = storageManager

    /** A save that stops short of the close action: the loader goes and the edits stay savable. */
    private fun saveFailed() {
        // Clears the loader so the screen is usable again after a failed upload or write.
        loadingState.value = false
        // Re-enables the save button so the same edits can be retried.
        saveState.value = true
    }

    fun saveImage(imageUrl: Uri, onComplete: () -> Unit) {
        viewModelScope.launch {
            // Without a path there is no local file to read, so the save fails before any upload
            // starts.
            if (imageUrl.path.isNullOrEmpty()) {
                Log.e("saveImage", "imageUrl.path = ${imageUrl.path}")
                saveFailed()
                return@launch
            }
            val file = File(imageUrl.path.toString())
            // Size comes from a second File on the same path; java.io.File.length() returns 0 when
            // the file does not exist.
            val size: Long = File(imageUrl.path.toString()).length()
            // The try yields the uploaded link. A thrown exception ends the coroutine after
            // saveFailed, so no document write happens.
            val photoLink = try {
                storageManager.saveImageWithCompress(file, size)
            } catch (e: Exception) {
                Log.e("saveImage", "${e.message}")
                saveFailed()
                return@launch
            }
            // Falls back to an empty id when no user is signed in.
            val userId = usersDBManager.firebaseAuth.currentUser?.uid ?: ""
            // onComplete runs only after Firestore confirms the write; the failure path leaves the
            // screen open for another try.
            usersDBManager.usersDatabase.document(userId)
                .update("profilePicture", photoLink)
                .addOnFailureListener { Log.e("updateProfilePicture", "${it.message}"); saveFailed() }
                .addOnSuccessListener { onComplete.invoke() }

        }
    }

    fun updateName(name: String, onComplete: () -> Unit) {
        val userId = usersDBManager.firebaseAuth.currentUser?.uid ?: ""
        usersDBManager.usersDatabase.document(userId)
            .update("name", name)
            .addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD) { Log.e("updateName", "${it.message}"); saveFailed() }
            .addOnSuccessListener { onComplete.invoke() }
    }

    /**
     * Same flow as updateName, writing the "bio" field instead.
     */
    fun updateBio(bio: String, onComplete: () -> Unit) {
        val userId = usersDBManager.firebaseAuth.currentUser?.uid ?: ""
        usersDBManager.usersDatabase.document(userId)
            .update("bio", bio)
            .addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD) { Log.e("updateBio", "${it.message}"); saveFailed() }
            .addOnSuccessListener { onComplete.invoke() }
    }
}
