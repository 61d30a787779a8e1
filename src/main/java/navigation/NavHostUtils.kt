package navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import extensions.LOGIN_ACTIVITY
import extensions.MAIN_ACTIVITY

/**
 * Leaves the current screen for the main screen ([toMain]) or for the log-in screen, with [extras]
 * as the new screen's extras. The main screen replaces the calling activity; the log-in screen
 * opens over it (a guest's prompt sets "cross_button_visibility", so its close button leads back).
 */
fun navigateBack(activity: Activity, toMain: Boolean, extras: Bundle?) {
    val intent = Intent().setClassName(activity, if (toMain) MAIN_ACTIVITY else LOGIN_ACTIVITY)
    if (extras != null) {
        intent.putExtras(extras)
    }
    activity.startActivity(intent)
    if (toMain) {
        activity.finish()
    }
}

/** [navigateBack] under the name the account screen calls it by. */
fun openNavHost(activity: Activity, toMain: Boolean, extras: Bundle?) = navigateBack(activity, toMain, extras)

/**
 * [navigateBack] without extras, as Java calls it: (activity, true, 2) opens the main screen.
 * [defaultsMask] is the default-argument mask of the compiled call and is not read.
 */
fun popBackStack(activity: Activity, toMain: Boolean, defaultsMask: Int) = navigateBack(activity, toMain, null)

/**
 * The nav controller of the activity's nav host in R.id.fragment_container (the main screen). It is
 * there as soon as the layout is inflated, before the content view is set.
 */
fun findNavController(activity: androidx.fragment.app.FragmentActivity): androidx.navigation.NavController =
    (activity.supportFragmentManager.findFragmentById(com.quavotor.whabe.R.id.fragment_container)
        as androidx.navigation.fragment.NavHostFragment).navController
