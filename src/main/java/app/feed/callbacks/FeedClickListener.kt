package app.feed.callbacks

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.quavotor.whabe.feed.FeedFragment
import com.quavotor.whabe.feed.FeedsContainer

class FeedClickListener(
    private val fragment: FeedFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Action codes: 0 clears the list and reloads from scratch, 1 only notifies a data change,
        // any other value switches the parent's pager to page 1, which requires the parent to be a
        // FeedsContainer.
        when (action) {
            0 -> {
                // The adapter is emptied before the refresh, so stale posts are not shown while
                // new data loads.
                fragment.adapter.submitList(listOf())
                fragment.viewModel.apply {
                    onClearPosition()
                    refresh()
                }
            }

            1 -> {
                fragment.notifyDataChanged()
            }

            else -> {
                ((fragment.parentFragment as FeedsContainer).binding?.t as ViewPager2?)?.setCurrentItem(1)
            }
        }
    }
}
