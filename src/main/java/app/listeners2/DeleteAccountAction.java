package app.listeners2;

import android.view.View;

import app.layouts.LoaderBinding;
import app.viewmodels.AccountSettingsViewModel;
import app.viewmodels.DeletePostsJob;

import com.quavotor.whabe.presentation.main.MainActivity;

/**
 * Confirm action of the delete-account dialog. It shows the loader, then starts DeletePostsJob on
 * the view model's scope and hands onComplete on through AccountDeleteAction.
 */
public final class DeleteAccountAction extends wd.k_2 implements vd.a_2 {
    public final MainActivity activity;
    public final vd.a_2<kd.j_2> onComplete;

    public DeleteAccountAction(MainActivity activity, MainMenuDeleteCallback onComplete) {
        super(0);
        this.activity = activity;
        this.onComplete = onComplete;
    }

    @Override
    public final Object o() {
        int i = MainActivity.DEFAULT_INDEX;
        MainActivity mainActivity = this.activity;
        ((LoaderBinding) mainActivity.getBinding().loadingBinding).loader.setVisibility(View.VISIBLE);
        AccountSettingsViewModel viewModel = mainActivity.getViewModel();
        vd.a_2<kd.j_2> function0 = this.onComplete;
        AccountDeleteAction deleteAction = new AccountDeleteAction(mainActivity, function0);
        viewModel.getClass();
        y7.b_2.j0(o5.a_2.D(viewModel), null, new DeletePostsJob(viewModel, deleteAction, null), 3);
        return kd.j_2.a;
    }
}
