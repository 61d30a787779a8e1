/*
 * Opens the author's account screen when a post's user is clicked. It reads the fragment's
 * "source" tab, falling back to FEED, and puts the post's authorId and that tab into a bundle. It
 * logs an open event and navigates with the action id for the tab. The navigate helper picks the
 * container or stand-alone id based on the parent fragment's type. Unlike the post handler, it
 * does not touch the view model's selectedPost.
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

class UserClickHandler(
private val fragment: FeedFragment
) : (Post) -> Unit {
    override fun invoke(post: Post) {
        val navTab = fragment.arguments?.getParcelable<NavTab>("source") ?: NavTab.FEED
        Bundle().apply {
            // The target screen gets the author's id, not the post's id.
            putString("account_id", post.authorId)
            putParcelable("source", navTab)
            // Ad posts are logged as "open_ad_user_account"; the bundle keys the post id as "id",
            // not "postId".
            fragment.viewModel.logPostEvent(
                post,
                if (post is Post.AdPost) "open_ad_user_account"
                else "open_user_account",
                bundleOf(Pair("id", post.id))
            )
            // Only FEED uses different action ids for a FeedsContainer and a NavHostFragment host.
            when (navTab) {
                NavTab.FEED ->
                    navigate(
                        R.id.action_feedFragment_to_accountFragment_onFeed,
                        R.id.action_feedFragment3_to_userFragment,
                        this
                    )

                NavTab.ACCOUNT ->
                    navigate(
                        R.id.action_feedFragment_to_userFragment_onAccount,
                        R.id.action_feedFragment_to_userFragment_onAccount,
                        this
                    )

                NavTab.NOTIFICATIONS ->
                    navigate(
                        R.id.action_feedFragment_to_accountFragment_onNotifications,
                        R.id.action_feedFragment_to_accountFragment_onNotifications,
                        this
                    )

                NavTab.SEARCH ->
                    navigate(
                        R.id.action_feedFragment_to_accountFragment_onSearch,
                        R.id.action_feedFragment_to_accountFragment_onSearch,
                        this
                    )
            }
        }
    }

    /**
     * A parent that is neither a FeedsContainer nor a NavHostFragment gets no navigation, so the
     * click is dropped.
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
