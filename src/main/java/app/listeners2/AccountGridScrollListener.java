/*
 * Passes each scroll of the account grid to the fragment's view model. Every onScrolled call reads
 * the last visible item position from the grid layout manager. It then launches a PositionChecker
 * coroutine with that position in the view model's scope, on the default dispatcher.
 */
package app.listeners2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;
import app.viewmodels.FeedViewModel2;
import app.viewmodels.PositionChecker;
import com.quavotor.whabe.presentation.main.AccountFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;

public final class AccountGridScrollListener extends RecyclerView.OnScrollListener {
    public final AccountFragment fragment;
    public final GridLayoutManager layoutManager;

    public AccountGridScrollListener(AccountFragment accountFragment, GridLayoutManager gridLayoutManager) {
        this.fragment = accountFragment;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int n, int n2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        int initialState = AccountFragment.INITIAL_STATE;
        FeedViewModel2 viewModel = this.fragment.getViewModel();
        // This is read fresh on every scroll event. The deltas n and n2 are ignored, so even a
        // zero-distance callback starts a new check.
        int lastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();
        viewModel.getClass();
        // Each callback launches its own coroutine in viewModelScope, so pending checks end when
        // the view model is cleared, not when the view goes away.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new PositionChecker(viewModel, false, lastVisiblePosition, null));
    }
}
