package app.feed.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.quavotor.whabe.feed.FeedsContainer

/** The feeds pager's page listener: the container keeps the shown tab (Following or For you). */
class FeedPageChangeCallback(private val container: FeedsContainer) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        container.onTabSelected(position)
    }
}
