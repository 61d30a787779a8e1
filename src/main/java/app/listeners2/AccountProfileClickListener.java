/*
 * Handles taps that change whether the shown profile is blocked. Action 0 calls setBlockState with
 * true and any other code with false, passing the profile's id in both cases.
 */
package app.listeners2;

import android.view.View;

import com.quavotor.whabe.model.UserData;
import com.quavotor.whabe.presentation.main.AccountFragment;

import kotlin.jvm.internal.Intrinsics;

// Listener per bloccare o sbloccare un profilo.
public final class AccountProfileClickListener implements View.OnClickListener {

    public final AccountFragment fragment;
    public final UserData profileInfo;
    // 0: stato bloccato, altrimenti sbloccato
    public final int action;

    /**
     * The whole UserData is kept rather than just its id, so getId is read at tap time from the
     * object passed here.
     */
    public AccountProfileClickListener(AccountFragment accountFragment, UserData userData, int action) {
        this.action = action;
        this.profileInfo = userData;
        this.fragment = accountFragment;
    }

    @Override
    public final void onClick(View view) {
        int action =
                this.action;
        UserData profileInfo = this.profileInfo;
        AccountFragment accountFragment = this.fragment;
        switch (action) {
            case 0:
                int defaultIndex = AccountFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(accountFragment, "this$0");
                Intrinsics.checkNotNullParameter(profileInfo, "$profileInfo");
                // Unlike the follow listener, nothing here checks sign-in, so the id goes straight
                // to the fragment.
                accountFragment.setBlockState(profileInfo.getId(), true);
                break;
            default:
                int defaultIndex2 = AccountFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(accountFragment, "this$0");
                Intrinsics.checkNotNullParameter(profileInfo, "$profileInfo");
                accountFragment.setBlockState(profileInfo.getId(), false);
                break;
        }
    }
}
