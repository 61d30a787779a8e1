/*
 * Starts a search for each text value it receives, keeping at most one search job in the search
 * view model. The previous job is cancelled first. A new SearchRequest coroutine is launched in
 * the view model scope only for non-empty text that differs from the last query.
 */
package app.listeners2;

import com.quavotor.whabe.presentation.main.SearchFragment;

import app.viewmodels.SearchViewModel;
import app.viewmodels.SearchRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SearchTextHandler extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public SearchTextHandler(SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        String text = (String) p1;

        // cancel the running search before starting a new one
        Job searchJob = this.fragment.getViewModel().searchJob;
        if (searchJob != null) {
            // Cancelling happens even for empty or repeated text, so clearing the query stops a
            // running search without starting another.
            searchJob.cancel(null);
        }

        if (text.length() > 0) {
            SearchViewModel viewModel = this.fragment.getViewModel();
            // When text equals lastQuery, nothing new is launched after the cancel above.
            if (!Intrinsics.areEqual(text, viewModel.lastQuery.getValue())) {
                // The job is stored back on the view model so the next call can cancel it;
                // viewModelScope also cancels it when the view model is cleared.
                viewModel.searchJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchRequest(viewModel, text, null));
            }
        }

        return Unit.INSTANCE;
    }
}
