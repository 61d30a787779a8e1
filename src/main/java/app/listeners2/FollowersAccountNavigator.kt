/*
 * Opens a profile for an account tapped in the followers list. It takes the origin tab from the
 * fragment's "source" argument, using NavTab.ACCOUNT if that argument is missing or not a NavTab.
 * It passes the tab on in the Bundle and picks the action by its ordinal.
 */
package app.listeners2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.NavHostFragment
import app.core.NavTab
import com.quavotor.whabe.R
import com.quavotor.whabe.presentation.main.FollowersFragment

class FollowersAccountNavigator(
    private val fragment: FollowersFragment
) : (String) -> Unit {
    override fun invoke(accountId: String) {
        // The as? cast turns a wrong-typed Parcelable into null, so it falls back to the default
        // as well.
        val source = (fragment.arguments?.getParcelable<Parcelable>("source") as? NavTab)
            ?: NavTab.ACCOUNT

        val bundle = Bundle().apply {
            putString("account_id", accountId)
            // The target screen receives "center_name" as true from every path here.
            putBoolean("center_name", true)
            putParcelable("source", source)
        }

        // The cast throws ClassCastException if the parent is not a NavHostFragment.
        val navController =
            (fragment.parentFragment as NavHostFragment).navController

        // The action depends on the tab the screen was opened from
        when (source.ordinal) {
            // Ordinals 0 and 1 lead to the user screen and 2 and 3 to the account screen. Any
            // other ordinal matches nothing and does not navigate.
            0 -> {
                navController.navigate(
                    R.id.action_followersFragment_to_userFragment_onFeed,
                    bundle,
                    null
                )
            }

            1 -> {
                navController.navigate(
                    R.id.action_followersFragment_to_userFragment_onAccount,
                    bundle,
                    null
                )
            }

            2 -> {
                navController.navigate(
                    R.id.action_followersFragment_to_accountFragment_onNotifications,
                    bundle,
                    null
                )
            }

            3 -> {
                navController.navigate(
                    R.id.action_followersFragment_to_accountFragment_onSearch,
                    bundle,
                    null
                )
            }
        }
    }
}
