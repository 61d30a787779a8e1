/*
 * Reacts to fragment results sent to the login activity, with the mode chosen at construction
 * deciding how. Mode 0 shows or hides the loader overlay from a boolean. Any other mode updates
 * the header from a title resource id and a background resource id. Only the bundle is read, not
 * the result key.
 */
package login.handlers;

import android.os.Bundle;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentResultListener;

import com.quavotor.whabe.presentation.login.LoginActivity;

import databinding.LoaderBinding;

import eightbitlab.com.blurview.BlurView;

import kotlin.jvm.internal.Intrinsics;

import ui.NavHostUtilsKt;

/* loaded from: classes.dex */
public final class LoginResultListener implements FragmentResultListener {
    public final /* synthetic */ LoginActivity activity;
    public final /* synthetic */ int mode;

    public /* synthetic */ LoginResultListener(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        int i = this.mode;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0:
                int i3 = LoginActivity.ZERO;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                // When loader_id is true, the blur is aimed at the scroll root before the overlay
                // is made visible (0 is View.VISIBLE). When it is false or absent, getBoolean
                // gives false and the overlay is set to 8, View.GONE.
                if (bundle.getBoolean("loader_id")) {
                    BlurView blurView = ((LoaderBinding) loginActivity.getBinding().loader).blurView;
                    Intrinsics.checkNotNullExpressionValue(blurView, "binding.loader.blurView");
                    ScrollView scrollView = (ScrollView) loginActivity.getBinding().root;
                    Intrinsics.checkNotNullExpressionValue(scrollView, "binding.root");
                    NavHostUtilsKt.setBlurTarget(loginActivity, blurView, scrollView);
                    ((LoaderBinding) loginActivity.getBinding().loader).root.setVisibility(0);
                    return;
                }
                ((LoaderBinding) loginActivity.getBinding().loader).root.setVisibility(8);
                return;
            default:
                int i4 = LoginActivity.ZERO;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                // A missing key reads as 0 through Bundle.getInt, so updateHeader then receives 0
                // for that id.
                loginActivity.updateHeader(bundle.getInt("title_id"), bundle.getInt("background_id"));
                return;
        }
    }
}
