/*
 * Shows the loader, waits for both fetch jobs, then lets StartActivity.handleNavigation route from
 * the intent's extras.
 */
package com.quavotor.whabe.presentation.start

import kotlinx.coroutines.Job

class SetUpAppNavigateJob(
    private val activity: StartActivity,
    private val first: Job,
    private val second: Job
) {
    suspend fun invokeSuspend() {

        activity.setLoaderVisible(true)
        first.join()
        second.join()
        activity.handleNavigation()
    }
}
