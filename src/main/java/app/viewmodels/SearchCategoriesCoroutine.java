package app.viewmodels;

import app.callbacks.SuccessHandler;
import app.model.CategoriesResponse;
import app.posts.FailureCallback;
import app.posts.PostsCollector;
import app.posts.PostsDatabaseManager;
import app.utils.CoreHelper;
import java.util.LinkedHashMap;
import kd.Unit;
import kotlin.coroutines.Continuation;

/**
 * Runs once per launch: reads the categories response held in CoreHelper.logger and starts one
 * posts query for each category. When it is null, nothing is queried or posted.
 */
@pd.DebugMetadata(c = "com.quavotor.whabe.viewmodels.SearchViewModel$getCategories$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class SearchCategoriesCoroutine extends pd.SuspendLambda implements vd.Function2 {
    public final SearchViewModel searchViewModel;

    public SearchCategoriesCoroutine(SearchViewModel searchViewModel, Continuation<? super SearchCategoriesCoroutine> completion) {
        super(completion);
        this.searchViewModel = searchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        y7.b_2.C0(result);

        CategoriesResponse categoriesResponse = CoreHelper.logger;
        if (categoriesResponse != null) {
            // postCount gets the number of categories before any query starts, not the number of
            // posts found.
            searchViewModel.postCount.j(categoriesResponse.getCategories().size());
            CategoriesMapCallback callback = new CategoriesMapCallback(searchViewModel);
            PostsDatabaseManager postsDatabaseManager = searchViewModel.postsDatabaseManager;
            // Queries up to two posts per category, ordered by the second image's votes, into one shared map
            LinkedHashMap map = new LinkedHashMap<>();
            // Every collector gets the same map and callback, so results from all categories build
            // up in one place.
            for (String category : (Iterable<String>) categoriesResponse.getCategories()) {
                com.google.firebase.firestore.e_2 postsDatabase = postsDatabaseManager.postsDatabase;
                i9.i_2 categoriesField = i9.i_2.a("categories");
                g6.x_2 task = postsDatabase.j(new com.google.firebase.firestore.b_2.a_2(categoriesField, k9.l_2.a_2.ARRAY_CONTAINS, category))
                        .e("secondImage.votes").d(2L).c();
                PostsCollector collector = new PostsCollector(map, category, callback);
                SuccessHandler successHandler = new SuccessHandler(22, collector);
                task.i(g6.l_2.a, successHandler);
                // Only the success path reaches the collector. A failed category is handed to
                // FailureCallback alone.
                task.f(new FailureCallback(1));
            }
        }

        return kd.Unit.a;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh instance for the same view model and runs it with Unit.
        return ((SearchCategoriesCoroutine) (Object) create((fe.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SearchCategoriesCoroutine(searchViewModel, (Continuation) completion);
    }
}
