package app.viewmodels;

import java.util.List;
import vd.Function1;
import wd.Intrinsics;
import wd.Lambda;

public final class SearchResultCallback extends Lambda implements Function1 {
    public final String query;
    public final SearchViewModel searchViewModel;

    public SearchResultCallback(String query, SearchViewModel searchViewModel) {
        super(1);
        this.query = query;
        this.searchViewModel = searchViewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        List users = (List) p1;
        Intrinsics.f(users, "it");
        // An empty query replaces the results and ends loading. Other queries publish the results
        // but leave isLoading unchanged.
        if (query.length() == 0) {
            searchViewModel.users.j(ld.n_2.r);
            searchViewModel.isLoading.j(Boolean.FALSE);
        } else {
            searchViewModel.users.j(users);
        }
        // userId always receives the query text, empty or not.
        searchViewModel.userId.j(query);
        return kd.Unit.a;
    }
}
