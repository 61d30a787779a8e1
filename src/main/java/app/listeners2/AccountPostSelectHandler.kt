/*
 * Opens the feed screen at a post chosen on the account screen, passing along the IDs of all the
 * user's posts. It reads the posts from the fragment's view model and the tab the screen came from
 * out of the "source" argument, with NavTab.ACCOUNT as the default. It packs both into a Bundle
 * and picks a navigation action by that tab's ordinal.
 */
package app.listeners2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.NavHostFragment
import app.core.MainTab
import app.core.NavTab
import app.model.PostsFlow
import com.quavotor.whabe.R
import com.quavotor.whabe.presentation.main.AccountFragment

class AccountPostSelectHandler(
    private val fragment: AccountFragment
) : (String, List<String>) -> Unit {

    override operator fun invoke(postId: String, imageIds: List<String>) {
        // If userData has no value yet, the list is empty, so "ListOfIDs" is still put but holds
        // no IDs.
        val posts = fragment.viewModel.userData.value?.posts ?: emptyList()
        val source = (fragment.arguments?.getParcelable<Parcelable>("source") as? NavTab)
            ?: NavTab.ACCOUNT

        // The posts are copied into an ArrayList because Bundle.putStringArrayList accepts only
        // ArrayList.
        val listOfIDs = arrayListOf<String>()
        listOfIDs.addAll(posts)

        val args = Bundle().apply {
            putString("postId", postId)
            putStringArrayList("ListOfIDs", listOfIDs)
            putParcelable("Posts_flow", PostsFlow(3))
            putParcelable("feed_flow", MainTab.POST)
            // The source tab is passed on so the feed screen can choose its own actions for the
            // same tab.
            putParcelable("source", source)
        }

        // The cast throws ClassCastException if the parent is not a NavHostFragment.
        val nav = (fragment.parentFragment as NavHostFragment).navController
        // The action depends on the tab the screen was opened from
        when (source.ordinal) {
            // Only ordinals 0 to 3 have a branch, and the when has no else, so any other ordinal
            // navigates nowhere.
            0 -> nav.navigate(
                R.id.action_userFragment_to_feedFragment_onFeed,
                args,
                null
            )

            1 -> nav.navigate(
                R.id.action_accountFragment_to_feedFragment_onAccount,
                args,
                null
            )

            2 -> nav.navigate(
                R.id.action_accountFragment_to_feedFragment_onNotifications,
                args,
                null
            )

            3 -> nav.navigate(
                R.id.action_accountFragment_to_feedFragment_onSearch,
                args,
                null
            )
        }
    }
}
