package d7

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationBarView

// What f_2 (the bottom navigation's menu callback, NavigationBarView's own) reads from the view and
// the nav controller: the view's reselect and select listeners (private fields, read by
// reflection), and the nav controller's back stack (backQueue; navigation 2.9 keeps it as
// currentBackStack).

private fun NavigationBarView.listener(name: String): Any? =
    NavigationBarView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

val NavigationBarView.reselectedListener: NavigationBarView.OnItemReselectedListener?
    get() = listener("reselectedListener") as NavigationBarView.OnItemReselectedListener?

val NavigationBarView.selectedListener: NavigationBarView.OnItemSelectedListener?
    get() = listener("selectedListener") as NavigationBarView.OnItemSelectedListener?

val NavController.backQueue: List<NavBackStackEntry>
    get() = currentBackStack.value
