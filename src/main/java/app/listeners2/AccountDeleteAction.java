/*
 * Starts account deletion as a zero-argument Kotlin function. When invoked, it takes the settings
 * view model from the activity and wraps the activity and the caller's completion callback in an
 * AccountDeleteContinuation. It then launches an AccountDeleter coroutine on the view model's
 * scope with the IO dispatcher. The deleter gets that continuation and a loader hider for the same
 * activity, so what runs after deletion depends on the deleter calling them.
 */
package app.listeners2;

import android.util.Log;

import com.quavotor.whabe.presentation.main.MainActivity;

import app.viewmodels.AccountDeleter;
import app.viewmodels.AccountSettingsViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;

public final class AccountDeleteAction extends Lambda implements Function0 {
    public final MainActivity activity;
    public final Function0<Unit> onComplete;

    public AccountDeleteAction(MainActivity mainActivity, Function0<Unit> function0) {
        super(0);
        this.activity = mainActivity;
        this.onComplete = function0;
    }

    @Override
    public final Object invoke() {
        // The log line runs before the coroutine is launched, so it only marks that this callback
        // was reached, not that any deletion finished.
        Log.e("deleteAccount", "Posts are deleted");
        int i = MainActivity.REQUEST_CODE;
        AccountSettingsViewModel viewModel = this.activity.getViewModel();
        MainActivity context = this.activity;

        Function0<Unit> function0 = this.onComplete;
        AccountDeleteContinuation accountDeleteContinuation = new AccountDeleteContinuation(context, function0);
        // viewModelScope is cancelled when the view model is cleared, so the deletion lives as
        // long as the view model, not the activity. The IO dispatcher keeps the work off the main
        // thread.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new AccountDeleter(viewModel, accountDeleteContinuation, new DeleteAccountAction.LoaderHider(context), null));
        return Unit.INSTANCE;
    }
}
