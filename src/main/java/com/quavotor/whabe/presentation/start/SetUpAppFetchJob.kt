/*
 * Handles a start intent that carries a data URI. It shows the loader, waits for the two fetch
 * jobs started in StartActivity.setUpApp, and loads onboarding stories if they are still unseen.
 * It then resolves the intent's dynamic link and hands the result to a success or failure
 * listener.
 */
package com.quavotor.whabe.presentation.start

import android.content.Intent
import android.util.Log
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.quavotor.whabe.model.ApplicationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.posts.StartFailureListener
import startflow.DeepLinkSuccessHandler

class SetUpAppFetchJob(
    private val intent: Intent,
    private val activity: StartActivity,
    private val first: Job,
    private val second: Job
) {
    suspend fun invokeSuspend() {
        activity.setLoaderVisible(true)
        try {
            first.join()
            second.join()
        } catch (e: Exception) {
            Log.e("setUpApp", "Exception = $e")
        }
        // The link opens the main screen, which first shows the onboarding stories while they are
        // due: they are downloaded here as on the launcher's route.
        if (!ApplicationInfo.onBoardingSeenFlag) withContext(Dispatchers.IO) { activity.getViewModel.getOnBoarding(activity) }
        val pendingDynamicLinkData = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
        pendingDynamicLinkData.addOnSuccessListener(
            activity,
            DeepLinkSuccessHandler(activity, intent)
        )

        pendingDynamicLinkData.addOnFailureListener(StartFailureListener(2, activity))
    }
}
