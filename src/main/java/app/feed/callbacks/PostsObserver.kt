/*
 * Receives each new set of posts and works out the scroll position to restore. A value in
 * positionLiveData comes first; otherwise a PostsFeedViewModel's pendingPosition is used. A
 * non-empty set is turned into a list, handed to the adapter, scrolled to that position for
 * PostsFeedViewModel, and then marks the fragment's state as loaded.
 */
package app.feed.callbacks

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.model.Post
import app.viewmodels.FollowingFeedViewModel
import com.quavotor.whabe.feed.FeedFragment
import feed3.PostsFeedViewModel

class PostsObserver(
    private val fragment: FeedFragment
) : (Set<Post>) -> Unit {
    override fun invoke(list: Set<Post>) {
        fragment.viewModel.apply {
            // A pendingPosition of -1 means there is none, and fragment.position keeps its current
            // value.
            if (positionLiveData.value == null) {
                if (this is PostsFeedViewModel) {
                    pendingPosition.let { pos ->
                        kotlin.run {
                            if (pos != -1) {
                                fragment.position = pos
                            }
                        }
                    }
                    Log.e("subscribe", "pos = ${fragment.position}, from vm = $pendingPosition")
                }
            } else fragment.position = positionLiveData.value
            // An empty set leaves the adapter and state alone, although fragment.position was
            // already updated above.
            if (list.isNotEmpty()) {
                if (this is FollowingFeedViewModel) {
                    fragment.scrollPending = false
                }
                Log.e("showNewList", "list = ${list.size} , pos = ${fragment.position}")
                fragment.adapter.apply {
                    submitList(list.toList())
                }
                // Restore the saved scroll position, then advance it by one
                if (fragment.position != null && this is PostsFeedViewModel) {
                    fragment.binding?.let {
                        (it.recyclerView as RecyclerView?)?.layoutManager?.scrollToPosition(
                            fragment.position!!
                        )
                    }

                    // Example: with a pending position of 4, the list scrolls to item 4 and
                    // fragment.position ends at 5.
                    fragment.position = fragment.position!!.plus(1)
                }
                fragment.updateState(
                    newState = false,
                    listIsNotEmpty = true
                )
            }
        }
    }
}
