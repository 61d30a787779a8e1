package app.feed.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.quavotor.whabe.feed.FeedFragment
import com.quavotor.whabe.feed.FeedsContainer

/**
 * The feeds pager's page listener: the container keeps the shown tab (Following or For you), and the
 * feed of that tab loads when it is first shown.
 */
class FeedPageChangeCallback(private val container: FeedsContainer) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        container.onTabSelected(position)
        (container.childFragmentManager.findFragmentByTag("f$position") as? FeedFragment)?.updateEmptyState()
    }
}
