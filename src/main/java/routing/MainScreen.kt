package routing

import android.app.Activity
import android.os.Bundle
import extensions.navigate

/**
 * Opens the main screen; with [finish] the calling activity closes. [defaultsMask] is the
 * default-argument mask of the compiled call (2) and is not read.
 */
fun showMainScreen(activity: Activity, finish: Boolean, defaultsMask: Int) = activity.navigate(finish, Bundle())
