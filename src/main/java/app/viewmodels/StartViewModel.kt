package app.viewmodels

import android.app.Activity
import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.home.FeaturedPostsLoader
import app.home.PredefinedPostsLoader
import app.home.ResultHandler
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import app.callbacks.UsersSession
import app.core.AdsFlow
import app.home.MediaStorageManager
import app.home.RemoteConfigHolder
import app.posts.AuthHolder
import app.posts.FailureCallback
import app.posts.MediaStorage
import app.posts.PostsDatabaseManager
import app.posts.getAdsTask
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
    @JvmField val deepLinksManager: AuthHolder,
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

    /**
     * The one fetch and activation of the remote settings for this start; every reader below waits
     * on it, so a start asks the server once.
     */
    private val activation: Task<Boolean> by lazy { remoteConfigManager.getConfig().fetchAndActivate() }

    /** Fetches and activates the remote settings; the callbacks report how it went. */
    fun fetchRemoteConfig(
        activity: Activity,
        success: OnSuccessListener<Boolean>,
        failure: OnFailureListener,
        error: OnCanceledListener
    ) {
        activation
            .addOnSuccessListener(activity, success)
            .addOnFailureListener(activity, failure)
            .addOnCanceledListener(activity, error)
    }

    /** The news version of the remote settings; its archive is downloaded. */
    fun fetchSettings(activity: Activity) {
        onActivated(ResultHandler(remoteConfigManager, 0, { version: String ->
            viewModelScope.launch(Dispatchers.IO) { getNews(version, activity) }
            Unit
        }))
    }

    /** The recommended categories of the remote settings, kept for the search screen. */
    fun fetchFlags(activity: Activity) {
        onSettled(ResultHandler(remoteConfigManager, 2, CurrentUserSetter.INSTANCE))
    }

    /** Once the fetch has ended either way, [handler] reads the activated values, else the in-app defaults. */
    @Suppress("UNCHECKED_CAST")
    private fun onSettled(handler: ResultHandler) {
        activation.continueWithTask { remoteConfigManager.getConfig().activate() }
            .addOnCompleteListener(handler as OnCompleteListener<Boolean>)
    }

    /** Whether the welcome screen may be skipped as a guest, handed to [setter]. */
    fun fetchSkipEnabled(activity: Activity, setter: (Boolean) -> Unit) {
        onActivated(ResultHandler(remoteConfigManager, 1, setter))
    }

    @Suppress("UNCHECKED_CAST")
    private fun onActivated(handler: ResultHandler) {
        activation.addOnCompleteListener(handler as OnCompleteListener<Boolean>)
    }

    /** Waits for the activation; when it fails the in-app defaults stay. */
    private suspend fun awaitActivation(tag: String) {
        try {
            activation.await()
        } catch (e: Exception) {
            Log.e(tag, "Exception = $e")
        }
    }

    /** The predefined posts of the remote settings (fetched values, else the in-app defaults). */
    suspend fun getPredefined() {
        awaitActivation("getPredefined")
        PredefinedPostsLoader(remoteConfigManager).invoke(null)
    }

    /** The featured posts of the remote settings (fetched values, else the in-app defaults). */
    suspend fun getFeaturedPosts() {
        awaitActivation("getFeaturedPosts")
        FeaturedPostsLoader(remoteConfigManager).invoke(null)
    }

    /** Signs in with an opened e-mail link and creates the account (AuthorizationLinkJob). */
    fun handleAuthorizationLink(uri: Uri, success: () -> Unit, error: () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = AuthorizationLinkJob(this, uri, success, error, null) as suspend CoroutineScope.() -> Unit)
    }
}
