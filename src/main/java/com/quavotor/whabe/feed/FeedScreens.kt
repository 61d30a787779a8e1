package com.quavotor.whabe.feed

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/** The back stack as a list (navigation 2.9 no longer has backQueue; currentBackStack holds it). */
val NavController.backQueue: List<NavBackStackEntry>
    get() = currentBackStack.value

/** Tab text colours: normal, and the selected tab's (TabLayout.createColorStateList is private). */
fun tabColors(normalColor: Int, selectedColor: Int): android.content.res.ColorStateList =
    android.content.res.ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
        intArrayOf(selectedColor, normalColor)
    )

/** A main screen shows the bottom navigation, the new-post button and the top bar. */
fun app.listeners2.MainScreenFragment.prepareScreen() = showMainNavigation()
