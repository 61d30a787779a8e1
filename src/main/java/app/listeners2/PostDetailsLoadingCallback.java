/*
 * Shows or hides the details screen's loading overlay based on a Boolean. True sets up the blur
 * through applyBlur and makes the loader visible, while false hides the loader.
 */
package app.listeners2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.quavotor.whabe.presentation.main.PostDetailsFragment;

import app.util.NavHostUtilsKt;

import eightbitlab.com.blurview.BlurView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Callback per mostrare o nascondere il loader durante un caricamento.
public final class PostDetailsLoadingCallback extends Lambda implements Function1 {

    public final PostDetailsFragment fragment;

    public PostDetailsLoadingCallback(PostDetailsFragment postDetailsFragment) {
        super(1);
        this.fragment = postDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean it = (Boolean) obj;
        // A null emission fails this check, so the observed source must emit non-null Booleans.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        boolean booleanValue = it.booleanValue();
        int defaultIndex = PostDetailsFragment.DEFAULT_INDEX;
        PostDetailsFragment postDetailsFragment = this.fragment;
        if (booleanValue) {
            FragmentActivity requireActivity = postDetailsFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            BlurView blurView = postDetailsFragment.getBinding().loader.blurView;
            Intrinsics.checkNotNullExpressionValue(blurView, "binding.loader.blurView");
            ConstraintLayout constraintLayout = postDetailsFragment.getBinding().root;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
            // The blur is set up from the activity, the loader's BlurView and the binding root
            // before the overlay becomes visible.
            NavHostUtilsKt.applyBlur(requireActivity, blurView, constraintLayout);
            // 0 is View.VISIBLE, and the blur is set up again on every true value.
            postDetailsFragment.getBinding().loader.getRoot().setVisibility(0);
        } else {
            // 8 is View.GONE, so the hidden loader takes no layout space, and its blur setup is
            // left as it is.
            postDetailsFragment.getBinding().loader.getRoot().setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
