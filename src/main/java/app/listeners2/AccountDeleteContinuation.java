/*
 * Finishes the activity side of account deletion. When invoked, it signs the user out through the
 * activity's settings view model, then calls the completion callback given at construction. It
 * returns Unit so it can serve as a Kotlin zero-argument function.
 */
package app.listeners2;

import com.quavotor.whabe.presentation.main.MainActivity;

import app.viewmodels.AccountSettingsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AccountDeleteContinuation extends Lambda implements Function0 {
    public final MainActivity activity;
    public final Function0<Unit> onComplete;

    public AccountDeleteContinuation(MainActivity mainActivity, Function0<Unit> function0) {
        super(0);
        this.activity = mainActivity;
        this.onComplete = function0;
    }

    @Override
    public final Object invoke() {
        int i = MainActivity.REQUEST_CODE;
        AccountSettingsViewModel viewModel = this.activity.getViewModel();
        MainActivity context = this.activity;
        // The completion callback is invoked only after signOut has returned, never before it.
        viewModel.signOut(context);
        this.onComplete.invoke();
        return Unit.INSTANCE;
    }
}
