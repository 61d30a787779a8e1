package startflow

import android.os.Bundle
import com.quavotor.whabe.R
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.presentation.start.StartActivity
import extensions.navController
import extensions.navigate
import extensions.openSignUp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

/** Downloads and unpacks the onboarding stories while the route is chosen. */
class StartPreloadBlock(
    private val activity: StartActivity,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getViewModel.getOnBoarding(activity)
    }
}

/** Registration is unfinished: back to the sign-up screens, on the e-mail link step. */
class RegistrationNavigationBlock(
    private val preload: Job,
    private val activity: StartActivity,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        preload.join()
        activity.openSignUp("from_deep_link_success")
    }
}

/** Onboarding is due: its stories are shown once they are unpacked. */
class OnBoardingNavigationBlock(
    private val preload: Job,
    private val activity: StartActivity,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        preload.join()
        activity.navController?.navigate(R.id.onBoardingFragment)
    }
}

/**
 * Signed-in users and guests who are past onboarding go to the main screen; everyone else sees the
 * welcome screen.
 */
class WelcomeNavigationBlock(
    private val preload: Job,
    private val activity: StartActivity,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        preload.join()
        if (ApplicationInfo.isGuestMode() || ApplicationInfo.getRegisteredUserId().isNotEmpty()) {
            activity.navigate(true, Bundle())
        } else {
            activity.navController?.navigate(R.id.welcomeFragment)
        }
    }
}
