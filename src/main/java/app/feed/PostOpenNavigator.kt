/*
 * Opens the feed screen on a chosen post. It picks the current user's post IDs by the view model's
 * flow, bundles them with the post ID, Posts_flow, MainTab.POST and the source tab, then navigates
 * with the action matching that tab.
 */
package app.feed

import android.os.Bundle
import android.os.Parcelable
import app.core.MainTab
import app.core.NavTab
import app.model.PostsFlow
import app.util.HashUtils
import com.quavotor.whabe.R
import com.quavotor.whabe.presentation.main.AccountFragment
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * [Lambda] навигации на экран ленты с выбранным постом
 */
class PostOpenNavigator(private val fragment: PostsFragment) :
    Lambda<Unit>(2),
    Function2<String, List<String>, Unit> {
    override fun invoke(postId: String, list: List<String>) {
        // Ordinal 0 takes the user's own posts, 1 the saved ones and 2 the values of the voted
        // map; a missing current user yields an empty list through the elvis.
        val listOfPostsId = when (HashUtils.ordinal((fragment.viewModel).flow)) {
            0 -> (fragment.viewModel).usersSession.currentUser?.posts?.toList()
            1 -> (fragment.viewModel).usersSession.currentUser?.saved?.toList()
            2 -> (fragment.viewModel).usersSession.currentUser?.voted?.values?.toList()
            else -> throw NoWhenBranchMatchedException()
        } ?: listOf()
        // Copied into an ArrayList because putStringArrayList accepts only that type.
        val list = ArrayList<String>()
        list.addAll(listOfPostsId)
        // содержит source, из которого был осуществлён переход, также Posts_flow из которого были получены посты
        val data = fragment.arguments
        // Posts_flow must be present in the fragment arguments, since the non-null cast throws
        // otherwise.
        val postsFlow = data?.get("Posts_flow") as PostsFlow
        val args = Bundle()
        args.putString("postId", postId)
        args.putStringArrayList("ListOfIDs", list)
        args.putParcelable("Posts_flow", postsFlow)
        args.putParcelable("feed_flow", MainTab.POST)
        // The safe cast makes a missing or non-NavTab source fall back to ACCOUNT, and that
        // resolved tab is what gets passed on.
        val fromTab = fragment.arguments?.getParcelable<Parcelable>("source") as? NavTab ?: NavTab.ACCOUNT
        args.putParcelable("source", fromTab)
        /*
            Производится переход на feedFragment в соответствии с вкладкой,
            из которой пришли, с передачей ID поста и source
        */
        when (fromTab) {
            // Every branch requires the parent fragment to be an AccountFragment, or the cast
            // throws.
            NavTab.FEED -> (fragment.parentFragment as AccountFragment).navController().navigate(
                R.id.action_userFragment_to_feedFragment_onFeed, args, null
            )
            NavTab.ACCOUNT -> (fragment.parentFragment as AccountFragment).navController().navigate(
                R.id.action_accountFragment_to_feedFragment_onAccount, args, null
            )
            NavTab.NOTIFICATIONS -> (fragment.parentFragment as AccountFragment).navController().navigate(
                R.id.action_accountFragment_to_feedFragment_onNotifications, args, null
            )
            NavTab.SEARCH -> (fragment.parentFragment as AccountFragment).navController().navigate(
                R.id.action_accountFragment_to_feedFragment_onSearch, args, null
            )
        }
    }
}
