/*
 * Receives the finished map of categories and starts a coroutine in the search view model's scope
 * that loads them through CategoriesLoader.
 */
package app.viewmodels;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategoriesMapCallback extends Lambda implements Function1 {
    public final SearchViewModel viewModel;

    public CategoriesMapCallback(SearchViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        Map listOfCategories = (Map) p1;

        Intrinsics.checkNotNullParameter(listOfCategories, "listOfCategories");

        SearchViewModel viewModel2 = viewModel;
        // Launching in viewModelScope ties the load to the view model, so it is cancelled when the
        // view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CategoriesLoader(viewModel2, listOfCategories).asJob());

        return kotlin.Unit.INSTANCE;
    }
}
