package app.viewmodels

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.callbacks.UsersSession
import app.core.AdsFlow
import app.home.MediaStorageManager
import app.home.RemoteConfigHolder
import app.posts.AuthHolder
import app.posts.FailureCallback
import app.posts.MediaStorage
import app.posts.PostsDatabaseManager
import app.utils.FileUtils
import app.utils.Logger
import com.google.android.gms.tasks.TaskExecutors
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.model.FSPost
import com.quavotor.whabe.presentation.start.StartActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await
import java.io.File

class StartViewModel(
    val deepLinksManager: AuthHolder,
    val remoteConfigManager: RemoteConfigHolder,
    val storageManager: MediaStorageManager,
    val postsDatabaseManager: PostsDatabaseManager,
    val savingManager: MediaStorage,
    val usersSession: UsersSession
) : ViewModel() {

    /**
     * False when there is no current user or no voted map; post IDs are matched against the map's
     * values, not its keys.
     */
    fun hasVoted(postId: String): Boolean {
        return usersSession.currentUser?.voted?.values?.contains(postId) ?: false
    }

    /**
     * The failure listener only reports the error; await still throws on failure, and nothing here
     * catches it. Documents that fail to convert to AdPost are skipped.
     */
    suspend fun getAds() = postsDatabaseManager.adsDatabase.getAdsTask()
        .addOnFailureListener(TaskExecutors.MAIN_THREAD, FailureCallback(0))
        .await().documents.run {
            mutableListOf<FSPost.AdPost>().also { adsList ->
                coroutineScope {
                    AdsFlow(list = this@run, collector = { document ->
                        document.toObject(FSPost.AdPost::class.java)?.let { adsList.add(it) }
                    }).collect()
                }
            }.toList()
        }

    suspend fun getOnBoarding(activity: StartActivity) {
        try {
            val zipFile = File(
                savingManager.getMediaDirectory(
                    activity, "OnBoarding"
                ), "allPhotos.zip"
            )
            // Awaited so unzip starts only after the download finishes; failures are logged and
            // swallowed, so callers cannot tell it failed.
            storageManager.downloadOnboardingZip(zipFile).await()
            FileUtils.unzip(
                zipFile, savingManager
                    .getMediaDirectory(activity, "OnBoarding").absolutePath
            )
        } catch (e: Exception) {
            Logger.log(e, "getOnBoarding = Exception = ", "StartViewModel")
        }
    }

    suspend fun getNews(archiveName: String, activity: Activity) {
        try {
            // Set before the download, so it holds the new name even if the download or unzip
            // fails.
            ApplicationInfo.latestNewsVersionFromRemote = archiveName
            val zipFile = File(
                savingManager.getMediaDirectory(
                    activity, "News/Android/"
                ), "${archiveName}.zip"
            )
            val newsFolder = File(
                savingManager.getMediaDirectory(
                    activity, "News/Android/"
                ), ""
            )
            // Clear previously downloaded news before fetching the new archive
            if (newsFolder.exists() && newsFolder.listFiles() != null) {
                // Only direct children are removed; File.delete fails on non-empty subdirectories,
                // which stay.
                newsFolder.listFiles()?.forEach {
                    it.delete()
                }
            }
            storageManager.downloadNewsZip(zipFile, archiveName).await()
            FileUtils.unzip(
                zipFile, savingManager
                    .getMediaDirectory(activity, "News/Android/").absolutePath
            )
        } catch (e: Exception) {
            Logger.log(e, "getNews = Exception = ", "StartViewModel")
        }
    }
}
