package app.listeners2

import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavotor.whabe.databinding.ActivityMainBinding
import com.quavotor.whabe.databinding.TopNavigationBinding

// The names the main screen's fragments give the views of activity_main and its top bar
// (top_navigation): topBar = topNavigation, bottomNavigation = menu, and in the top bar
// topBarContainer = its root, titleSwitcher = textSwitcher, titleText = leftTitle.

val ActivityMainBinding.topBar: TopNavigationBinding get() = topNavigation

val ActivityMainBinding.bottomNavigation: BottomNavigationView get() = menu

val TopNavigationBinding.topBarContainer: FrameLayout get() = root

val TopNavigationBinding.titleSwitcher: TextSwitcher get() = textSwitcher

val TopNavigationBinding.titleText: TextView get() = leftTitle
