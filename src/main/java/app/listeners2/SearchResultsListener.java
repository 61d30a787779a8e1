/*
 * Handles a new list for the search screen. It first cancels any mapping job still running from
 * the previous list. An empty list then clears the view model's previews and turns loading off. A
 * non-empty list starts a UserMapper coroutine on the view model's scope and stores its job so the
 * next call can cancel it.
 */
package app.listeners2;

import com.quavotor.whabe.presentation.main.SearchFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import app.viewmodels.SearchViewModel;
import app.viewmodels.UserMapper;
import kotlinx.coroutines.BuildersKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SearchResultsListener extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public SearchResultsListener(SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List it = (List) obj;
        int i = SearchFragment.DEFAULT_VALUE;
        SearchViewModel viewModel = this.fragment.getViewModel();
        if (viewModel.job != null) {
            // Cancelling first stops an earlier mapping from carrying on after a newer list has
            // arrived; the stored job exists for exactly this check.
            viewModel.job.cancel((CancellationException) null);
        }
        if (it.isEmpty()) {
            viewModel.previews.setValue(CollectionsKt.emptyList());
            // With nothing to map, no coroutine starts, so loading is switched off here directly.
            viewModel.isLoading.setValue(false);
        } else {
            // Each launch gets a fresh result list, so a cancelled job and its successor never
            // write to the same collection.
            List result = new ArrayList();
            viewModel.job = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserMapper(viewModel, it, result, null));
        }
        return Unit.INSTANCE;
    }
}
