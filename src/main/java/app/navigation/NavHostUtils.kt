package app.navigation

import android.app.Activity
import android.os.Bundle
import navigation.navigateBack

// The names the post, search and followers screens give navigation.navigateBack: (activity, false,
// extras) opens the log-in screen over the current one, (activity, true, mask) the main screen.

fun navigateToLogin(activity: Activity, toMain: Boolean, extras: Bundle?) = navigateBack(activity, toMain, extras)

/** The details screen's save by a guest (PostSaveFunction): the log-in screen, as navigateToLogin. */
fun showPremiumDialog(activity: Activity, toMain: Boolean, extras: Bundle?) = navigateBack(activity, toMain, extras)

fun finishActivity(activity: Activity, toMain: Boolean, defaultsMask: Int) = navigateBack(activity, toMain, null)

fun navigateToMain(activity: Activity, toMain: Boolean, defaultsMask: Int) = navigateBack(activity, toMain, null)

fun Activity.openScreen(toMain: Boolean, extras: Bundle?) = navigateBack(this, toMain, extras)

/** The main screen's nav controller, as the bottom navigation's reselect handler calls it. */
fun navController(activity: androidx.fragment.app.FragmentActivity) = navigation.findNavController(activity)
