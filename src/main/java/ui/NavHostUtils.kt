package ui

import android.app.Activity
import android.os.Bundle
import navigation.navigateBack

// The names the log-in and feed screens give navigation.navigateBack: (activity, true, mask) opens
// the main screen in place of the current one, showScreen(false, extras) the log-in screen over it.

fun setStatusBarStyle(activity: Activity, toMain: Boolean, defaultsMask: Int) = navigateBack(activity, toMain, null)

fun Activity.showScreen(toMain: Boolean, extras: Bundle?) = navigateBack(this, toMain, extras)
