/*
 * Routes a start that has no data URI and no navigation extras. It waits for both fetch jobs and
 * starts a preload on the IO dispatcher. It then launches registration, onboarding or welcome
 * navigation from ApplicationInfo flags, passing each navigation block the preload job.
 */
package com.quavotor.whabe.presentation.start

import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.quavotor.whabe.R
import com.quavotor.whabe.model.ApplicationInfo
import extensions.navController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import startflow.OnBoardingNavigationBlock
import startflow.RegistrationNavigationBlock
import startflow.StartPreloadBlock
import startflow.WelcomeNavigationBlock

class SetUpAppRouteJob(
    private val intent: Intent?,
    private val activity: StartActivity,
    private val first: Job,
    private val second: Job
) {
    suspend fun invokeSuspend() {
        Log.e("setUpApp", "intent= ".plus(intent?.getExtras()))
        // The loader is hidden on this route, while the fetch and navigate routes show it.
        activity.setLoaderVisible(false)
        try {
            first.join()
            second.join()
        } catch (e: Exception) {
            Log.e("setUpApp", "Exception = $e")
        }
        val preloadJob = activity.lifecycleScope.launch(
            Dispatchers.IO,
            block = StartPreloadBlock(activity, null)
        )
        // A user who is neither a guest nor has a stored user id skips both checks and falls
        // through to the welcome screen.
        if (ApplicationInfo.isGuestMode() || ApplicationInfo.getRegisteredUserId().isNotEmpty()) {
            if (!ApplicationInfo.isRegistrationCompleted) {
                activity.lifecycleScope.launch(block = RegistrationNavigationBlock(preloadJob, activity, null))
                return
            }
            if (ApplicationInfo.isOnBoardingNeeded) {
                // Only navigate when the onboarding screen isn't already shown
                if (activity.navController != null) {
                    if (activity.navController?.currentDestination?.id != R.id.onBoardingFragment) {
                        activity.lifecycleScope.launch(block = OnBoardingNavigationBlock(preloadJob, activity, null))
                    }
                }
                // This returns even when nothing was launched, so a user who needs onboarding
                // never reaches the welcome branch.
                return
            }
        }
        // Only navigate when the welcome screen isn't already shown
        if (activity.navController != null) {
            if (activity.navController?.currentDestination?.id != R.id.welcomeFragment) {
                activity.lifecycleScope.launch(block = WelcomeNavigationBlock(preloadJob, activity, null))
            }
        }
    }
}
