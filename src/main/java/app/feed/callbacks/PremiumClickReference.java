/*
 * Handles a click on the premium entry for the bound fragment by showing a premium dialog. It
 * reads the title and description strings from the fragment's context, packs them with an icon and
 * a fixed link into a PremiumDialogData, and passes that to a new PremiumDialogFragment as its
 * arguments before showing it.
 */
package app.feed.callbacks;

import android.content.Context;
import android.os.Bundle;

import app.dialogdata.PremiumDialogData;
import app.dialogs.PremiumDialogFragment;
import com.quavotor.whabe.R;
import com.quavotor.whabe.feed.FeedFragment;

public final class PremiumClickReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public PremiumClickReference(Object receiver) {
        super(0, receiver, FeedFragment.class, "onPremiumCLick", "onPremiumCLick()V", 0);
    }

    @Override
    public final Object invoke() {
        PremiumDialogData premiumDialogData;
        FeedFragment feedFragment = (FeedFragment) this.receiver;
        // requireContext throws when the fragment is not attached, so this must only be invoked
        // while it is.
        Context requireContext = feedFragment.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        String string = requireContext.getResources().getString(R.string.premium_title);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…g(R.string.premium_title)");
        String string2 = requireContext.getResources().getString(R.string.premium_description);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "context.resources.getStr…ring.premium_description)");
        premiumDialogData = new PremiumDialogData(R.drawable.ic_premium, string, string2, "https://www.instagram.com/p/EXAMPLE0001", 0, null);
        PremiumDialogFragment premiumDialogFragment = new PremiumDialogFragment();
        Bundle bundle = new Bundle();
        // The data travels as a Parcelable in the arguments Bundle, which Android restores with
        // the fragment when it is recreated.
        bundle.putParcelable("dialogData", premiumDialogData);
        premiumDialogFragment.setArguments(bundle);
        // Shown through the child fragment manager under the tag dialog, so the dialog belongs to
        // this fragment rather than to its activity.
        premiumDialogFragment.show(feedFragment.getChildFragmentManager(), "dialog");
        return kotlin.Unit.INSTANCE;
    }
}
