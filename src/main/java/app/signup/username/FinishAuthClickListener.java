/*
 * Click handler shared by two controls of the finish-authorization screen, told apart by the index
 * given at construction. Index 0 reads the device's Android ID and asks the users database manager
 * to store it against the registered user id, passing FinishAuthCloseActivity as the callback that
 * closes the activity. Any other index resends the verification e-mail, but only while resendView
 * is gone.
 */
package app.signup.username;

import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.databinding.FinishAuthorizationBinding;

import app.viewmodels.FinishAuthorizationViewModel;

import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.login.signup.FinishAuthorizationFragment;

public final class FinishAuthClickListener implements View.OnClickListener {
    public final int index;
    public final FinishAuthorizationFragment fragment;

    public FinishAuthClickListener(FinishAuthorizationFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FinishAuthorizationFragment fragment = this.fragment;
        switch (this.index) {
            case 0: {
                int defaultValue = FinishAuthorizationFragment.ZERO;
                // Settings.Secure "android_id" is the per-device id; it is stored as the FCM value
                // for the user.
                String deviceId = Settings.Secure.getString(fragment.requireContext().getContentResolver(), "android_id");

                FinishAuthorizationViewModel viewModel = fragment.getViewModel();
                String userId = ApplicationInfo.INSTANCE.getRegisteredUserId2();
                FinishAuthCloseActivity closeActivity = new FinishAuthCloseActivity(fragment);
                viewModel.usersDatabaseManager.updateFCM(userId, deviceId, closeActivity);
                return;
            }
            default: {
                int defaultValue = FinishAuthorizationFragment.ZERO;
                FinishAuthorizationBinding binding = fragment.binding;
                TextView textView = (TextView) binding.resendView;
                // ResendTimerCoroutine makes resendView visible while seconds remain, so a click
                // during the countdown does nothing.
                if (textView.getVisibility() == View.GONE) {
                    fragment.sendVerificationEmail();
                }
                return;
            }
        }
    }
}
