/*
 * Opens a post's detail screen when a post is clicked. It reads the fragment's "source" tab and
 * records the post as the view model's selectedPost. It then packs the post and tab into a bundle
 * and logs an open event. Finally it navigates with the action id that matches the tab. The
 * navigate helper then picks between the container and stand-alone ids, based on what kind of
 * fragment hosts this feed.
 */
package app.feed.callbacks

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.core.NavTab
import app.model.Post
import com.quavotor.whabe.R
import com.quavotor.whabe.feed.FeedFragment
import com.quavotor.whabe.feed.FeedsContainer

class PostClickHandler(
    private val fragment: FeedFragment
) : (Post) -> Unit {
    override fun invoke(post: Post) {
        // A fragment started without a "source" argument is handled as the main feed.
        val navTab = fragment.arguments?.getParcelable<NavTab>("source") ?: NavTab.FEED
        Bundle().apply {
            fragment.viewModel.apply {
                // Set before navigating; onClearPosition is what resets it to null.
                selectedPost = post
                putParcelable("PostItem", post)
                putParcelable("source", navTab)
                // Ad posts get their own event name; both names carry the post id under "postId".
                fragment.viewModel.logPostEvent(
                    post,
                    if (post is Post.AdPost) "open_ad_post_detail"
                    else "open_post_detail",
                    bundleOf(Pair("postId", post.id))
                )
            }
            // Only FEED has different ids for the two host kinds; every other tab passes the same
            // id twice.
            when (navTab) {
                NavTab.FEED -> navigate(
                    R.id.action_feedFragment_to_postDetailsFragment_onFeed,
                    R.id.action_feedFragment3_to_postDetailsFragment,
                    this
                )

                NavTab.ACCOUNT -> navigate(
                    R.id.action_feedFragment_to_postDetailsFragment_onAccount,
                    R.id.action_feedFragment_to_postDetailsFragment_onAccount,
                    this
                )

                NavTab.SEARCH -> navigate(
                    R.id.action_feedFragment_to_postDetailsFragment_onSearch,
                    R.id.action_feedFragment_to_postDetailsFragment_onSearch,
                    this
                )

                NavTab.NOTIFICATIONS -> navigate(
                    R.id.action_feedFragment_to_postDetailsFragment_onNotifications,
                    R.id.action_feedFragment_to_postDetailsFragment_onNotifications,
                    this
                )
            }
        }
    }

    /**
     * Under a FeedsContainer the container action is used, and under a NavHostFragment the single
     * action is used. Any other parent, including none, means nothing happens.
     */
    private fun navigate(
        containerAction: Int,
        singleAction: Int,
        bundle: Bundle
    ) {
        when (val parent = fragment.parentFragment) {
            is FeedsContainer -> {
                parent.navController.navigate(containerAction, bundle, null)
            }

            is NavHostFragment -> {
                parent.navController.navigate(singleAction, bundle, null)
            }
        }
    }
}
