/*
 * Opens the account screen for an account tapped in search results through a single fixed action.
 */
package app.listeners2

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.core.NavTab
import com.quavotor.whabe.R
import com.quavotor.whabe.presentation.main.SearchFragment

class SearchAccountNavigator(
    private val fragment: SearchFragment
) : (String) -> Unit {
    override fun invoke(accountId: String) {
        val bundle = Bundle().apply {
            putString("account_id", accountId)
            putBoolean("center_name", true)
            // Unlike the other navigators, this one does not read the source from the fragment's
            // arguments. It always passes NavTab.SEARCH to the account screen.
            putParcelable("source", NavTab.SEARCH)
        }

        (fragment.parentFragment as NavHostFragment).navController
            .navigate(R.id.action_searchFragment_to_accountFragment, bundle, null)
    }
}
