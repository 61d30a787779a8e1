package app.feed.callbacks

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.quavotor.whabe.feed.FeedFragment
import com.quavotor.whabe.feed.FeedsContainer
import com.quavotor.whabe.R
import feed2.PostAdapter
import posts.Post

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
                fragment.showLoginPrompt()
            }

            else -> {
                ((fragment.parentFragment as FeedsContainer).view?.findViewById<ViewPager2>(R.id.viewPager))?.setCurrentItem(1)
            }
        }
    }
}

/** Replaces the shown posts with the given list (the adapter keeps its own mutable copy). */
fun PostAdapter.submitList(list: List<Post>) = submitList(list.toMutableList())

/** Forgets the remembered feed position, so the next load starts from the top. */
fun BaseFeedViewModel.onClearPosition() {
    positionLiveData.value = null
    selectedPost = null
}

/** The adapter position of the first visible feed item (the feed's layout manager). */
fun androidx.recyclerview.widget.LinearLayoutManager.firstVisibleItemPosition() = findFirstVisibleItemPosition()
