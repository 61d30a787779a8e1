package d7

import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.feed.PostsFragment
import app.listeners2.MainActivityHandler
import app.model.PostCategory
import app.model.PostPreview
import app.navigation.navController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import androidx.navigation.fragment.FragmentNavigator
import com.quavotor.whabe.R
import com.quavotor.whabe.feed.FeedFragment
import com.quavotor.whabe.feed.FeedsContainer
import com.quavotor.whabe.presentation.NotificationsFragment
import com.quavotor.whabe.presentation.main.AccountFragment
import com.quavotor.whabe.presentation.main.MainActivity
import com.quavotor.whabe.presentation.main.SearchFragment
import app.viewmodels.userData

/**
 * Menu callback for the bottom navigation. Reselecting the tab that is already selected returns
 * that tab's stack to its base screen instead of switching tabs.
 */
class f_2(
    view: BottomNavigationView
) : MenuBuilder.Callback {
    @JvmField
    val navigationBar: NavigationBarView = view

    /**
     * Menu mode changes need no handling here.
     */
    override fun onMenuModeChange(menu: MenuBuilder) = Unit

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem) : Boolean {

        // Reselecting the current tab resets that tab
        if (navigationBar.reselectedListener != null && item.itemId == navigationBar.selectedItemId) {
            // The cast assumes a non-null reselectedListener is a MainActivityHandler; any other
            // type throws ClassCastException.
            val activity: MainActivity = (navigationBar.reselectedListener as MainActivityHandler).activity
            // The nav host must be in fragment_container, or the !! throws. The later checks treat
            // child fragment 0 as the visible screen, and an empty child list throws.
            val fragment = (activity.supportFragmentManager
                .findFragmentById(R.id.fragment_container) as NavHostFragment?)!!
                .childFragmentManager.fragments[0]

            // If click is account tab, navigate back to base AccountFragment
            if (item.title == "Account") {
                // Get index of account fragment in nav stack
                val fragmentClass : String = AccountFragment::class.java.name
                // first{} throws NoSuchElementException if no back stack entry has the
                // AccountFragment class name as its route. So the account route must already be on
                // the stack, and index is its first occurrence.
                val index: Int = navController(activity).backQueue.indexOf(
                    navController(activity).backQueue.first {
                        (it.destination as? FragmentNavigator.Destination)?.className == fragmentClass
                    }
                )
                // Pop back stack until account fragment is on top
                if (item.title == "Account" && navController(activity).backQueue.size > index + 1) {
                    // The loop bounds are fixed when the loop starts, so it pops size - index - 1
                    // entries. For example, size 5 and index 1 pops three entries (5 down to 3),
                    // leaving the account entry on top.
                    for (i in navController(activity).backQueue.size downTo index + 2) {
                        navController(activity).popBackStack()
                    }
                }
                // Set base AccountFragment to base tab
                if (item.title == "Account" && fragment is AccountFragment) {
                    (fragment as AccountFragment).binding.viewPager.setCurrentItem(0)
                    (fragment as AccountFragment).binding.viewPager.adapter?.let {
                        // The pager is reset first. The "f0" lookup only runs while an adapter is
                        // attached.
                        val viewPagerFragment =
                            (fragment as AccountFragment).childFragmentManager.findFragmentByTag("f0")
                        if (viewPagerFragment != null && viewPagerFragment is PostsFragment) {
                            (viewPagerFragment as PostsFragment).binding
                                .list.scrollToPosition(0)
                        }
                    }
                }
            }


            // If click is home tab, navigate back to base FeedsContainer
            if (item.title == "Home") {
                // Get index of feed fragment in nav stack
                val fragmentClass : String = FeedsContainer::class.java.name
                val index: Int = navController(activity).backQueue.indexOf(
                    navController(activity).backQueue.first {
                        (it.destination as? FragmentNavigator.Destination)?.className == fragmentClass
                    }
                )
                // Feed fragment already on top: navigate to it again, popping up to the start destination
                if(item.title == "Home" && navController(activity).backQueue.size == index + 1) {
                    // With size 3 and feed at index 2, the feed is already on top. Navigating
                    // again pops up to and including the start destination, so a fresh feed entry
                    // becomes the only one.
                    navController(activity).navigate(
                        R.id.feedFragment,
                        null,
                        NavOptions.Builder()
                            .setPopUpTo(navController(activity).graph.startDestinationId, true)
                            .build()
                    )
                }
                // Pop back stack until feed fragment is on top
                else if (item.title == "Home" && navController(activity).backQueue.size > index + 1) {
                    // The pop count works as for Account: size - index - 1 entries.
                    for (i in navController(activity).backQueue.size downTo index + 2) {
                        navController(activity).popBackStack()
                    }
                }
            }

            // The main navigation is shown before the stack is trimmed.
            if (item.title == "Notifications") {
                activity.showMainNavigation()

                // Get index of notifications fragment in nav stack
                val fragmentClass : String = NotificationsFragment::class.java.name
                // The notifications route must be on the back stack, or first{} throws.
                val index: Int = navController(activity).backQueue.indexOf(
                    navController(activity).backQueue.first {
                        (it.destination as? FragmentNavigator.Destination)?.className == fragmentClass
                    }
                )
                // Pop back stack until notification fragment is on top
                if(item.title == "Notifications" && navController(activity).backQueue.size > index + 1) {
                    for (i in navController(activity).backQueue.size downTo index + 2) {
                        navController(activity).popBackStack()
                    }
                }
                // Current fragment is notification fragment, reload if the notifications changed
                if(item.title == "Notifications" && fragment is NotificationsFragment) {
                    // The sorted notifications are read from the fragment's own activity, which
                    // must be a MainActivity.
                    val data = (fragment as NotificationsFragment).requireActivity() as MainActivity
                    val notified = data.getSortedNotifications()
                    // If refresh(notified) returns true, the list is rebuilt in order: clear, set
                    // up the recycler, submit, show. Otherwise the fragment's refresh is posted to
                    // run after the recycler's pending UI work.
                    if ((fragment as NotificationsFragment).viewModel.refresh(notified)) {
                        (fragment as NotificationsFragment).viewModel.clear()
                        (fragment as NotificationsFragment).setupRecyclerView()
                        (fragment as NotificationsFragment).viewModel.submit(notified)
                        (fragment as NotificationsFragment).viewModel.show()
                    }
                    else {
                        (fragment as NotificationsFragment).binding.notifications.post {
                            (fragment as NotificationsFragment).refresh()
                        }
                    }
                }
            }

            // If click is search tab, navigate back to base SearchFragment
            if (item.title == "Search") {
                // Get index of search fragment in nav stack
                val fragmentClass : String = SearchFragment::class.java.name
                // The search route must be on the back stack, or first{} throws.
                val index: Int = navController(activity).backQueue.indexOf(
                    navController(activity).backQueue.first {
                        (it.destination as? FragmentNavigator.Destination)?.className == fragmentClass
                    }
                )
                // Pop back stack until search fragment is on top
                if(item.title == "Search" && navController(activity).backQueue.size > index + 1) {
                    for (i in navController(activity).backQueue.size downTo index + 2) {
                        navController(activity).popBackStack()
                    }
                }
                // Reset search query and results
                if(item.title == "Search" && fragment is SearchFragment) {
                    (fragment as SearchFragment).binding.searchField.setQuery("", false)
                    (fragment as SearchFragment).viewModel.apply {
                        // Reset relevant livedata vars
                        users.value = emptyList()
                        // Clearing the query view alone leaves the view model state, so the
                        // backing values are reset too.
                        previews.value = emptyList()
                        searchQuery.value = ""
                        // Posts are rebuilt only when the list is non-empty, which keeps null or
                        // empty lists untouched.
                        if (!accountPosts.value.isNullOrEmpty()) {
                            // Rebuild the posts with the current user's vote state
                            accountPosts.value = accountPosts.value?.map { category ->
                                PostCategory(
                                    category.title,
                                    category.posts.map { post ->
                                        val voted =
                                            usersSession.userData?.voted?.values?.contains(post.id) ?: false
                                        // The vote flag is recomputed from the session on each
                                        // reset. Missing user data or vote data counts as not
                                        // voted.
                                        PostPreview(
                                            post.id,
                                            post.firstImage,
                                            post.secondImage,
                                            voted,
                                            post.timestamp
                                        )
                                    }
                                )
                            }
                        }
                    }
                    (fragment as SearchFragment).binding.categories.visibility = View.VISIBLE
                }
            }
            // A reselection is always reported as handled.
            return true
        }
        // For a newly picked tab, the result is true only when selectedListener is set and its
        // onNavigationItemSelected(item) returns false.
        val selectedListener = navigationBar.selectedListener
        return selectedListener != null && !selectedListener.onNavigationItemSelected(item)
    }
}
