/*
 * Stores images in Firebase Storage in three sizes under images/, images_medium/ and images_low/,
 * looks up their download URLs, fetches localized news and onboarding zips, and deletes stored
 * images. An upload runs saveImageWithCompress, then uploadOriginalImage, which stores the full
 * bytes and calls saveCompressedMedium; that in turn runs uploadLowResImage before storing the
 * medium copy. Every size is written through uploadBytes under the same upper-cased UUID.
 * Temporary files sit in the app cache dir, named after that id. URL lookups step from low to
 * medium to full whenever Storage raises a StorageException.
 */
package app.home

import android.net.Uri
import android.util.Log
import app.callbacks.FailureHandler
import app.callbacks.FailureLogger
import app.callbacks.SuccessHandler
import app.core.ImageScaler
import app.model.PostPreview
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageException
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.UploadTask
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.model.FSPost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale
import java.util.UUID

class MediaStorageManager(private val photoCompressor: ImageScaler) {

    /**
     * Onboarding languages; a device language not in this list falls back to the first entry, so
     * "de" gets "en".
     */
    private val supportedLanguages = listOf("en", "uk", "ru")
    /**
     * News languages; "ru" is missing here, so a Russian device gets "ru" onboarding but "en"
     * news.
     */
    private val fallbackLanguages = listOf("en", "uk")

    /**
     * The full image is awaited before the other sizes, so the returned medium snapshot means all
     * three uploads finished.
     */
    private suspend fun uploadOriginalImage(file: File, imageId: String): UploadTask.TaskSnapshot {
        uploadBytes("images/$imageId", file.readBytes())
        return saveCompressedMedium(file, imageId)
    }

    private suspend fun uploadLowResImage(originalFile: File, imageId: String): UploadTask.TaskSnapshot {
        // scale and compress
        val lowResNukeFile = File(ApplicationInfo.appContext.cacheDir, "${imageId}LOW")
        photoCompressor.compressLowRes(originalFile, lowResNukeFile)
        // The smaller byte array wins: if compression turns an 80 KB input into 95 KB, the input
        // bytes are uploaded unchanged.
        val fileBytes = if (lowResNukeFile.readBytes().size > originalFile.readBytes().size) {
            originalFile.readBytes()
        } else {
            lowResNukeFile.readBytes()
        }
        val ref = "images_low/$imageId"
        // The temp file is deleted. The bytes to upload are already in memory.
        return lowResNukeFile.delete().run { uploadBytes(ref, fileBytes) }
    }

    private suspend fun saveCompressedMedium(originalFile: File, imageId: String): UploadTask.TaskSnapshot {
        // scale and compress
        val compressedFile = File(ApplicationInfo.appContext.cacheDir, imageId)
        photoCompressor.compressMedium(originalFile, compressedFile)
        val fileBytes = if (compressedFile.readBytes().size > originalFile.readBytes().size) {
            originalFile.readBytes()
        } else {
            compressedFile.readBytes()
        }
        // save low res of medium
        val fileToCompress = if (compressedFile.length() > originalFile.length()) originalFile else compressedFile
        withContext(Dispatchers.IO) {
            // Low-res is uploaded before the medium bytes and before compressedFile is deleted,
            // since compressedFile may be its source.
            uploadLowResImage(fileToCompress, imageId)
        }
        compressedFile.delete()
        val ref = "images_medium/$imageId"
        return uploadBytes(ref, fileBytes)
    }

    private suspend fun uploadBytes(ref: String, bytes: ByteArray): UploadTask.TaskSnapshot {
        // Every size is stored with the generic binary content type.
        val metadata = StorageMetadata.Builder().apply { contentType = "application/octet-stream" }.build()
        val uploadTask = getStorageRoot().child(ref).putBytes(bytes, metadata)
        // The listener only logs; await rethrows the failure, so callers' uploads fail as well.
        uploadTask.addOnFailureListener(FailureLogger(9))
        return uploadTask.await()
    }

    suspend fun saveImageWithCompress(image: File, fileSize: Long): String {
        var destinationFile = image
        // This id is the object name in all three image folders and is what the caller stores.
        val imageId = UUID.randomUUID().toString().toUpperCase(Locale.ROOT)
        val fileToCompress = withContext(Dispatchers.IO) { File(ApplicationInfo.appContext.cacheDir, imageId) }
        // compress size
        if (fileSize > 500000) {
            // scale and compress
            photoCompressor.compressForUpload(destinationFile, fileToCompress)
            // The threshold compares the caller's fileSize, not the file's length; above 500000
            // the compressed copy becomes the upload source.
            destinationFile = fileToCompress
        }
        withContext(Dispatchers.IO) { uploadOriginalImage(destinationFile, imageId) }
        // When no compression ran, the file was never written and delete just returns false.
        fileToCompress.delete()
        return imageId
    }

    //
    // Images
    //
    suspend fun getFullImageUrl(imageId: String): Uri {
        // An empty id or the literal text "null" means no image; any lookup error also yields
        // Uri.EMPTY.
        return if (imageId.isEmpty() || imageId == "null") Uri.EMPTY else
            try {
                getStorageRoot().child("images/").child(imageId).downloadUrl.await() ?: Uri.EMPTY
            } catch (e: Exception) {
                Uri.EMPTY
            }
    }

    suspend fun getLowImageUrl(imageId: String): Uri {
        return if (imageId.isEmpty() || imageId == "null") Uri.EMPTY else
            try {
                getStorageRoot().child("images_low/").child(imageId).downloadUrl.await() ?: Uri.EMPTY
            } catch (e: Exception) {
                // A StorageException falls back to medium, then to full, which ends the chain with
                // Uri.EMPTY; any other error stops at once.
                if (e is StorageException) getMediumImageUrl(imageId) else Uri.EMPTY
            }
    }

    suspend fun getMediumImageUrl(imageId: String): Uri {
        return if (imageId.isEmpty() || imageId == "null") Uri.EMPTY else
            try {
                getStorageRoot().child("images_medium/").child(imageId).downloadUrl.await() ?: Uri.EMPTY
            } catch (e: Exception) {
                if (e is StorageException) getFullImageUrl(imageId) else Uri.EMPTY
            }
    }

    fun downloadNewsZip(localFile: File, newsVersion: String): FileDownloadTask {
        Log.e("getNews", "Locale = ${Locale.getDefault().language}")
        // The news path is News/Android/<lang>/<newsVersion>.zip, written to localFile.
        val lang = if (!fallbackLanguages.contains(Locale.getDefault().language)) fallbackLanguages[0] else Locale.getDefault().language
        val downloadTask = getStorageRoot().child("News/Android/").child("$lang/$newsVersion.zip").getFile(Uri.fromFile(localFile))
        downloadTask.addOnSuccessListener(SuccessHandler(8, NewsZipLogger(localFile)))
        downloadTask.addOnFailureListener(FailureHandler(this, lang, newsVersion))
        return downloadTask
    }

    fun downloadOnboardingZip(localFile: File): FileDownloadTask {
        Log.e("getOnBoarding", "Locale = ${Locale.getDefault().language}")
        // The onboarding zip has one fixed name per language, so only the language part of the
        // path varies.
        val lang = if (!supportedLanguages.contains(Locale.getDefault().language)) supportedLanguages[0] else Locale.getDefault().language

        val downloadTask = getStorageRoot().child("Onboarding/").child(lang + "/" + "onboardingAndroid" + ".zip").getFile(Uri.fromFile(localFile))
        downloadTask.addOnSuccessListener(SuccessHandler(7, OnboardingZipLogger(localFile)))
        downloadTask.addOnFailureListener(FailureLogger(7))
        return downloadTask
    }

    /**
     * Both images are looked up at full size, one after another.
     */
    suspend fun mapPostDataToPreview(postData: FSPost.BasePost, reportedPosts: List<String>): PostPreview? {
        val image1Url = getFullImageUrl(postData.firstImage.id ?: "")
        val image2Url = getFullImageUrl(postData.secondImage.id ?: "")
        var preview: PostPreview? = null
        // A post missing either image yields null rather than a partial preview.
        if (image1Url != Uri.EMPTY && image2Url != Uri.EMPTY) {
            preview = PostPreview(
                    postData.id,
                    image1Url,
                    image2Url,
                    reportedPosts.contains(postData.id),
                    postData.timestamp
            )
        }
        return preview
    }

    /**
     * Static helpers, reachable without an ImageScaler.
     */
    companion object {

        @JvmStatic
        fun getStorageRoot() = FirebaseStorage.getInstance().reference

        /**
         * These deletes suspend until Storage answers and, after logging, throw on failure.
         */
        suspend fun deleteFullImage(imageId: String) = getStorageRoot().child("images/").child(imageId).delete().run { addOnFailureListener(FailureLogger(16)) }.await()
        suspend fun deleteMediumImage(imageId: String) = getStorageRoot().child("images_medium/").child(imageId).delete().run { addOnFailureListener(FailureLogger(17)) }.await()
        suspend fun deleteLowImage(imageId: String) = getStorageRoot().child("images_low/").child(imageId).delete().run { addOnFailureListener(FailureLogger(18)) }.await()

        // Deletes in the order images_low -> images_medium -> images
        fun deletePostImages(postData: FSPost.BasePost) {
            // None of these six delete tasks are awaited, so they run in parallel and may finish
            // in any order; a null image id skips that image.
            postData.firstImage.id?.let {
                getStorageRoot().child("images_low/").child(it).delete().addOnFailureListener(FailureLogger(10))
                getStorageRoot().child("images_medium/").child(it).delete().addOnFailureListener(FailureLogger(11))
                getStorageRoot().child("images/").child(it).delete().addOnFailureListener(FailureLogger(12))
            }
            postData.secondImage.id?.let {
                getStorageRoot().child("images_low/").child(it).delete().addOnFailureListener(FailureLogger(13))
                getStorageRoot().child("images_medium/").child(it).delete().addOnFailureListener(FailureLogger(14))
                getStorageRoot().child("images/").child(it).delete().addOnFailureListener(FailureLogger(15))
            }

        }
    }

}

// Kotlin 2.1 refuses the deprecated String.toUpperCase(Locale); the same upper-casing under its name.
private fun String.toUpperCase(locale: Locale): String = uppercase(locale)
