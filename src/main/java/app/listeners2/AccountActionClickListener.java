/*
 * Handles taps on a profile's follow control, with the action code choosing unfollow for 0 and
 * follow for any other value. Both paths first check for a registered user id. Without one, the
 * tap goes to the fragment's requireSignIn. Otherwise the fragment's view model's usersDatabase
 * records the change for accountId, and setFollowState updates the fragment to match.
 */
package app.listeners2;

import android.view.View;

import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.main.AccountFragment;

import app.viewmodels.FeedViewModel2;

import kotlin.jvm.internal.Intrinsics;

// Listener per i pulsanti follow e unfollow.
public final class AccountActionClickListener implements View.OnClickListener {

    public final AccountFragment fragment;
    public final String accountId;
    // 0: unfollow, altrimenti follow
    public final int action;

    /**
     * The action code is fixed at construction, so an instance runs the same branch on every tap.
     */
    public AccountActionClickListener(AccountFragment accountFragment, String str, int action) {
        this.action = action;
        this.accountId = str;
        this.fragment = accountFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        String accountId = this.accountId;
        AccountFragment accountFragment = this.fragment;
        switch (action) {
            case 0:
                int defaultIndex = AccountFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(accountFragment, "this$0");
                Intrinsics.checkNotNullParameter(accountId, "$accountId");
                // An empty registered user id means nobody is signed in. In that case the ternary
                // yields 1, and the tap goes to requireSignIn without touching the database.
                if ((ApplicationInfo.INSTANCE.getRegisteredUserId2().length() != 0 ? 0 : 1) != 0) {
                    accountFragment.requireSignIn();
                } else {
                    FeedViewModel2 viewModel = accountFragment.getViewModel();
                    viewModel.getClass();
                    viewModel.usersDatabase.unfollowing(accountId);
                    // The displayed follow state is switched off as soon as unfollowing returns.
                    accountFragment.setFollowState(accountId, false);
                }
                break;
            default:
                int defaultIndex2 = AccountFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(accountFragment, "this$0");
                Intrinsics.checkNotNullParameter(accountId, "$accountId");
                if ((ApplicationInfo.INSTANCE.getRegisteredUserId2().length() == 0 ? 1 : 0) != 0) {
                    accountFragment.requireSignIn();
                } else {
                    FeedViewModel2 viewModel2 = accountFragment.getViewModel();
                    viewModel2.getClass();
                    viewModel2.usersDatabase.following(accountId);
                    accountFragment.setFollowState(accountId, true);
                }
                break;
        }
    }
}
