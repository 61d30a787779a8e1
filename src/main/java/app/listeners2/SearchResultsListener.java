package app.listeners2;

import com.quavotor.whabe.presentation.main.SearchFragment;

import java.util.ArrayList;
import java.util.List;

import app.viewmodels.AccountViewModel;
import app.viewmodels.UserMapper;
import concurrency.CoroutineLauncher;
import kotlincollections.EmptyList;
import kotlincore.Unit;
import kotlinfunctions.Function1;
import kotlinjvm.Lambda;
import lifecycle.ViewModelScopeKt;

/**
 * Reacts to a new list of search matches by clearing the previews or mapping the matches to user
 * previews.
 */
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
        AccountViewModel viewModel = this.fragment.getViewModel();
        // No matches: previews are emptied and loading ends right away.
        if (it.isEmpty()) {
            viewModel.previews.setValue(EmptyList.INSTANCE);
            viewModel.isLoading.setValue(false);
        } else {
            List result = new ArrayList();
            // Each call gets a fresh result list, and the view model keeps the launched job.
            viewModel.job = CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(viewModel), null, new UserMapper(viewModel, it, result, null), 3);
        }
        return Unit.INSTANCE;
    }
}
