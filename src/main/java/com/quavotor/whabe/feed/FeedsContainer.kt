/*
 * Shows feed pages in a ViewPager2 whose tabs live in the activity's top navigation TabLayout.
 * onCreateView adds back handling, sets the top bar state, builds the adapter, attaches a
 * TabLayoutMediator, styles the tab strip, restores currentTab and registers the page listener.
 * currentTab carries the chosen tab across pause, resume and view recreation. onDestroyView
 * detaches the mediator and releases the binding.
 */
package com.quavotor.whabe.feed

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.feed.callbacks.FeedPageChangeCallback
import app.home.Refreshable
import app.home.TopNavigatorState
import app.listeners2.MainScreenFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import com.quavotor.whabe.R
import com.quavotor.whabe.databinding.ContainerFeedsBinding
import com.quavotor.whabe.presentation.main.MainActivity
import feed2.FeedPagerAdapter
import java.util.Locale

class FeedsContainer : MainScreenFragment(), Refreshable {

    private var binding: ContainerFeedsBinding? = null
    private var pagerAdapter: FeedPagerAdapter? = null
    private var tabsStyled: Boolean = false
    private var tabLayout: TabLayout? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Starts at 1, the second entry of TAB_TITLES, and is updated on pause and by onTabSelected.
     */
    private var currentTab = 1
    /**
     * Refreshing pops this destination off the parent NavHostFragment's back stack.
     */
    override fun refresh() {
        navController.navigateUp()
    }

    /**
     * Fails with an exception unless the parent fragment is a NavHostFragment.
     */
    val navController: NavController
        get() = (parentFragment as NavHostFragment).navController

    /**
     * Falls back to 1, the same default as currentTab, while no binding exists.
     */
    val currentTabIndex : Int
        get() = binding?.viewPager?.currentItem ?: 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {
        prepareScreen()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With exactly three entries on the back stack the press is consumed without navigating
                if (navController.backQueue.size != 3) {
                    navController.navigateUp()
                }
            }
        })

        val root = layoutInflater.inflate(R.layout.container_feeds, null, false)
        binding = ContainerFeedsBinding.bind(root)
        val viewPager = binding?.viewPager
        val st = TopNavigatorState(titleString = requireContext().getString(R.string.app_name).uppercase(Locale.ROOT), showTabs = true)
        applyUiState(st)
        pagerAdapter = FeedPagerAdapter(childFragmentManager, lifecycle, arguments)
        viewPager?.adapter = pagerAdapter
        // Keeps up to two pages on each side of the current one, so with two feed pages both stay
        // created.
        viewPager?.offscreenPageLimit = 2
        // The pager's first child is its internal RecyclerView; disabling its over-scroll removes
        // the edge glow.
        viewPager?.let { (it.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER }
        val binder = (requireActivity() as MainActivity).getBinding()
        tabLayout = binder.topNavigation.tabLayout
        // Tabs are labelled by position from TAB_TITLES, so the adapter must not report more pages
        // than TAB_TITLES has entries.
        tabLayoutMediator = viewPager?.let {
            TabLayoutMediator(
                binder.topNavigation.tabLayout,
                it, TabConfigurationStrategy { tab, position ->
                    tab.setText(TAB_TITLES[position])
                }
            )
        }
        tabLayoutMediator?.attach()

        binder.topNavigation.tabLayout.setTabTextColors(
            tabColors(
                resources.getColor(R.color.gray),
                resources.getColor(R.color.primary_green)
            )
        )

        // The tab strip is the TabLayout's first child; dividers are added only once per fragment
        // instance because tabsStyled is not reset when the view is destroyed.
        val tabLayoutChild = (binder.topNavigation.tabLayout.getChildAt(0) as? LinearLayout)
        if (tabLayoutChild != null && !tabsStyled) {
            tabLayoutChild.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            val drawable = GradientDrawable()
            drawable.setColor(getResources().getColor(R.color.gray))
            // A 3 by 1 pixel gray bar is drawn between tabs, with 10 pixels of divider padding.
            drawable.setSize(3, 1)
            tabLayoutChild.dividerPadding = 10
            tabLayoutChild.dividerDrawable = drawable
            tabsStyled = true
        }

        viewPager?.currentItem = currentTab
        viewPager?.registerOnPageChangeCallback(FeedPageChangeCallback(this))
        return binding?.root
    }


    override fun onDestroyView() {
        // The TabLayout belongs to the activity and outlives this view, so the mediator is
        // detached before the binding is released.
        tabLayoutMediator?.detach()
        tabLayout = null
        binding?.viewPager?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Saved here so onResume and a recreated view reopen the same tab.
        currentTab = currentTabIndex
    }

    override fun onResume() {
        super.onResume()
        binding?.viewPager?.currentItem = currentTab
    }

    companion object {
        val TAB_TITLES = listOf(
            R.string.following,
            R.string.feed_for_you,
        )
    }

    /** The pager's page listener (FeedPageChangeCallback) keeps the shown tab. */
    fun onTabSelected(position: Int) {
        currentTab = position
    }

}
