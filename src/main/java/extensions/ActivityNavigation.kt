package extensions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The main screen, named so that the start does not depend on its class. */
const val MAIN_ACTIVITY = "com.quavotor.whabe.presentation.main.MainActivity"

/** The log-in and sign-up screens. */
const val LOGIN_ACTIVITY = "com.quavotor.whabe.presentation.login.LoginActivity"

/** The controller of the activity's navigation host, or null while it has none. */
val FragmentActivity.navController: NavController?
    get() = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()?.navController

/**
 * Opens the main screen with the given extras (postId, details, account_id, featured); with
 * [finish] the calling activity is closed, so back does not return to it.
 */
fun Activity.navigate(finish: Boolean, bundle: Bundle) {
    startActivity(Intent().setClassName(this, MAIN_ACTIVITY).putExtras(bundle))
    if (finish) {
        finish()
    }
}

/**
 * Back to the sign-up screens with the outcome of the e-mail link step ([result]:
 * "from_deep_link_success" or "from_deep_link_error"), in place of the calling activity.
 */
fun Activity.openSignUp(result: String) {
    startActivity(Intent().setClassName(this, LOGIN_ACTIVITY).putExtra(result, true))
    finish()
}
