package app.viewmodels;

import java.util.Map;
import vd.Function1;
import wd.Intrinsics;
import wd.Lambda;

/**
 * Receives the map of collected category results.
 */
public final class CategoriesMapCallback extends Lambda implements Function1 {
    public final SearchViewModel viewModel;

    public CategoriesMapCallback(SearchViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        Map listOfCategories = (Map) p1;

        Intrinsics.f(listOfCategories, "listOfCategories");

        SearchViewModel viewModel2 = viewModel;
        // Hands the map and the view model to a new CategoriesLoader. The map must be non-null.
        y7.b_2.j0(o5.a_2.D(viewModel2), null, new CategoriesLoader(viewModel2, listOfCategories, null), 3);

        return kd.Unit.a;
    }
}
