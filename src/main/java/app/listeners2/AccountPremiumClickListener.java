/*
 * Handles taps on the account screen, opening the premium dialog for action 0 and asking the
 * fragment to require sign-in for any other action code. The premium path reads the title and
 * description strings from resources. It packs them with an icon into a PremiumDialogData and
 * hands that to a new PremiumDialogFragment through its arguments Bundle.
 */
package app.listeners2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.main.AccountFragment;

import app.dialogdata.PremiumDialogData;
import app.dialogs.PremiumDialogFragment;

import kotlin.jvm.internal.Intrinsics;

// Listener per il premium o per la richiesta di accesso.
public final class AccountPremiumClickListener implements View.OnClickListener {

    public final AccountFragment fragment;
    // 0: dialog premium, altrimenti richiesta di accesso
    public final int action;

    public AccountPremiumClickListener(AccountFragment accountFragment, int action) {
        this.action = action;
        this.fragment = accountFragment;
    }

    @Override
    public final void onClick(View view) {
        int action =
                this.action;
        AccountFragment accountFragment = this.fragment;
        switch (action) {
            case 0:
                int defaultIndex = AccountFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(accountFragment, "this$0");
                Context requireContext = accountFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String string = requireContext.getResources().getString(R.string.premium_title);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…g(R.string.premium_title)");
                String string2 = requireContext.getResources().getString(R.string.premium_description);
                Intrinsics.checkNotNullExpressionValue(string2, "context.resources.getStr…ring.premium_description)");
                // The data carries a drawable, the two localized strings, a fixed string and two
                // trailing arguments, 0 and null. PremiumDialogData decides what these last values
                // mean.
                PremiumDialogData premiumDialogData = new PremiumDialogData(R.drawable.ic_premium, string, string2, "https://www.instagram.com/p/example", 0, null);
                PremiumDialogFragment premiumDialogFragment = new PremiumDialogFragment();
                Bundle bundle = new Bundle();
                // Passing data through setArguments rather than a constructor lets the framework
                // restore it when it recreates the dialog fragment.
                bundle.putParcelable("dialogData", premiumDialogData);
                premiumDialogFragment.setArguments(bundle);
                // Showing the dialog through the child fragment manager ties it to this fragment's
                // lifecycle, and the tag "dialog" identifies it within that manager.
                premiumDialogFragment.show(accountFragment.getChildFragmentManager(), "dialog");
                break;
            default:
                int defaultIndex2 = AccountFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(accountFragment, "this$0");
                accountFragment.requireSignIn();
                break;
        }
    }
}
