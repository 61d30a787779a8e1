/*
 * Reports the feed's scroll position to the view model on each scroll event. The flag is true
 * unless the "feed_flow" tab is CATEGORIES.
 */
package app.feed.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.core.MainTab
import com.quavotor.whabe.feed.FeedFragment
import com.quavotor.whabe.feed.FeedsContainer
import com.quavotor.whabe.utils.PreloaderRecyclerView

class FeedScrollListener(
    private val fragment: FeedFragment,
    private val recycler: PreloaderRecyclerView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val tab = fragment.arguments?.getParcelable<MainTab>("feed_flow")

        // Outside a FeedsContainer parent, the tab index falls back to 1.
        fragment.viewModel.onPageSelected(
            recycler.firstVisibleItemPosition(), tab != MainTab.CATEGORIES,
            if (fragment.parentFragment is FeedsContainer)
                (fragment.parentFragment as FeedsContainer).currentTabIndex
            else 1
        )
    }
}
