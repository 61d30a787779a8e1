/*
 * Shows the MainActivity loader and launches a DeletePostsJob in the AccountSettingsViewModel's
 * scope. The job gets an AccountDeleteAction, built from the activity and the onComplete callback,
 * and a LoaderHider. Which of the two the job runs is decided inside DeletePostsJob. Until one of
 * them runs, the loader shown here stays visible.
 */
package app.listeners2;

import android.view.View;

import com.quavotor.whabe.databinding.LoaderBinding;
import app.viewmodels.AccountSettingsViewModel;
import app.viewmodels.DeletePostsJob;

import com.quavotor.whabe.presentation.main.MainActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteAccountAction extends Lambda implements Function0 {
    public final MainActivity activity;
    /**
     * Passed on unchanged to AccountDeleteAction; the constructor accepts only a
     * MainMenuDeleteCallback here.
     */
    public final Function0<Unit> onComplete;

    public DeleteAccountAction(MainActivity activity, MainMenuDeleteCallback onComplete) {
        super(0);
        this.activity = activity;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        int i = MainActivity.DEFAULT_INDEX;
        // The loader is made visible before the job is launched, so it is already on screen when
        // the coroutine starts.
        MainActivity mainActivity = this.activity;
        ((LoaderBinding) mainActivity.getBinding().loader).loader.setVisibility(View.VISIBLE);
        AccountSettingsViewModel viewModel = mainActivity.getViewModel();
        Function0<Unit> function0 = this.onComplete;
        AccountDeleteAction deleteAction = new AccountDeleteAction(mainActivity, function0);
        viewModel.getClass();
        // launch returns at once, so invoke does not wait for the deletion. EmptyCoroutineContext
        // adds nothing to the view model scope's own context.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeletePostsJob(viewModel, deleteAction, new LoaderHider(mainActivity), null));
        return Unit.INSTANCE;
    }

    /** Hides the loader again when the deletion fails, so the screen can be used and the delete retried. */
    static final class LoaderHider extends Lambda implements Function0 {
        /**
         * Kept so invoke can reach the same activity binding whose loader DeleteAccountAction
         * showed.
         */
        private final MainActivity activity;

        LoaderHider(MainActivity activity) {
            super(0);
            this.activity = activity;
        }

        /**
         * Sets the loader to GONE, reversing the VISIBLE set in DeleteAccountAction.invoke.
         */
        @Override
        public final Object invoke() {
            ((LoaderBinding) activity.getBinding().loader).loader.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }
    }
}
