package handlers;

import com.quavotor.whabe.presentation.login.LoginFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import login.handlers.HideLoadingAction;

/**
 * Runs once the device token is stored for the signed-in user (LoginFragment.navigateToFeed): the
 * log-in loader goes away and the main screen opens, as HideLoadingAction does.
 */
public final class DeviceIdCallback extends Lambda implements Function0 {
    public final LoginFragment fragment;

    public DeviceIdCallback(LoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return new HideLoadingAction(this.fragment).invoke();
    }
}
