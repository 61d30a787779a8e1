/*
 * Publishes the result of a user search to the search view model, together with the query that
 * produced it.
 */
package app.viewmodels;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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
        Intrinsics.checkNotNullParameter(users, "it");
        // An empty query ignores the returned users, publishes an empty list and clears loading; a
        // non-empty query publishes the users as given and leaves isLoading unchanged.
        if (query.length() == 0) {
            searchViewModel.users.setValue(kotlin.collections.CollectionsKt.emptyList());
            searchViewModel.isLoading.setValue(Boolean.FALSE);
        } else {
            searchViewModel.users.setValue(users);
        }
        // Runs in both branches, so userId always ends up holding the query string.
        searchViewModel.userId.setValue(query);
        return kotlin.Unit.INSTANCE;
    }
}
