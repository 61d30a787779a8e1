package app.listeners2;

import com.quavotor.whabe.presentation.main.SearchFragment;

import app.viewmodels.AccountViewModel;
import app.viewmodels.SearchRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Starts a search for each text change, replacing any search still in flight.
 */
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
        fe.e1_2 searchJob = this.fragment.getViewModel().searchJob;
        if (searchJob != null) {
            searchJob.k0(null);
        }

        // Empty text only cancels; text equal to the last query is not searched again.
        if (text.length() > 0) {
            AccountViewModel viewModel = this.fragment.getViewModel();
            if (!Intrinsics.areEqual(text, viewModel.lastQuery.getValue())) {
                viewModel.searchJob = y7.b_2.j0(o5.a_2.D(viewModel), null, new SearchRequest(viewModel, text, null), 3);
            }
        }

        return Unit.INSTANCE;
    }
}
