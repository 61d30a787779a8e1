/*
 * Navigates from the search screen to the feed for a category and post when invoked with those two
 * strings. The bundle carries both, plus the categories feed flow and search as the source tab.
 */
package app.listeners2

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.core.MainTab
import app.core.NavTab
import com.quavotor.whabe.R
import com.quavotor.whabe.presentation.main.SearchFragment

class SearchCategoryNavigator(
    private val fragment: SearchFragment
) : (String, String) -> Unit {
    override fun invoke(category: String, postId: String) {
        val bundle = Bundle().apply {putString("postId", postId); putString("category", category); putParcelable("feed_flow", MainTab.CATEGORIES); putParcelable("source", NavTab.SEARCH)}
        val parent = fragment.parentFragment as NavHostFragment
        parent.navController.navigate(R.id.action_searchFragment_to_feedFragment, bundle, null)
    }
}
