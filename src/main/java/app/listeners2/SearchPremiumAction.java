/*
 * Acts as a no-argument function reference to the search fragment's onPremiumCLick. It fills
 * premium dialog data from resources and shows it in a PremiumDialogFragment. The receiver must be
 * a SearchFragment, because invoke casts it.
 */
package app.listeners2;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.main.SearchFragment;

import app.dialogdata.PremiumDialogData;
import app.dialogs.PremiumDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SearchPremiumAction extends FunctionReferenceImpl implements Function0 {
    public SearchPremiumAction(Object receiver) {
        super(0, receiver, SearchFragment.class, "onPremiumCLick", "onPremiumCLick()V", 0);
    }

    @Override
    public final Object invoke() {
        Fragment fragment = (SearchFragment) this.receiver;
        // requireContext throws when the fragment is detached, so this must only run while the
        // fragment is added.
        Context context = fragment.requireContext();
        PremiumDialogData dialogData = new PremiumDialogData(R.drawable.ic_premium, context.getResources().getString(R.string.premium_title), context.getResources().getString(R.string.premium_description), "https://social.example/p/premium", 0, null);
        PremiumDialogFragment dialogFragment = new PremiumDialogFragment();
        Bundle args = new Bundle();
        // The data is passed as a parcelable argument rather than a field, so the fragment manager
        // can restore it when it recreates the dialog.
        args.putParcelable("dialogData", dialogData);
        dialogFragment.setArguments(args);
        // Shown through the child fragment manager under the tag "dialog", so the dialog belongs
        // to the search fragment.
        dialogFragment.show(fragment.getChildFragmentManager(), "dialog");
        return Unit.INSTANCE;
    }
}
