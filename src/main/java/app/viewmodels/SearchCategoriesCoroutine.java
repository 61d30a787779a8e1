/*
 * Coroutine body that loads a preview of posts for every known category. It reads the category
 * list held in CoreHelper.logger, publishes how many categories there are, then starts one
 * Firestore query per category. All the queries share one map and one CategoriesMapCallback
 * through PostsCollector, which receives each result with its category name. Nothing happens when
 * no category list is present.
 */
package app.viewmodels;

import app.callbacks.SuccessHandler;
import app.model.CategoriesResponse;
import app.posts.FailureCallback;
import app.posts.PostsCollector;
import app.posts.PostsDatabaseManager;
import app.utils.CoreHelper;
import java.util.LinkedHashMap;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.quavotor.whabe.viewmodels.SearchViewModel$getCategories$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class SearchCategoriesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SearchViewModel searchViewModel;

    public SearchCategoriesCoroutine(SearchViewModel searchViewModel, Continuation<? super SearchCategoriesCoroutine> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.searchViewModel = searchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // A null list skips everything, so postCount keeps its previous value and no query runs.
        CategoriesResponse categoriesResponse = CoreHelper.logger;
        if (categoriesResponse != null) {
            // postCount counts categories, not posts: three categories set it to 3, even though up
            // to six posts may come back.
            searchViewModel.postCount.setValue(categoriesResponse.getCategories().size());
            CategoriesMapCallback callback = new CategoriesMapCallback(searchViewModel);
            PostsDatabaseManager postsDatabaseManager = searchViewModel.postsDatabaseManager;
            // Queries up to two posts per category, ordered by the second image's votes, into one shared map
            LinkedHashMap map = new LinkedHashMap<>();
            for (String category : (Iterable<String>) categoriesResponse.getCategories()) {
                com.google.firebase.firestore.CollectionReference postsDatabase = postsDatabaseManager.postsDatabase;
                com.google.firebase.firestore.FieldPath categoriesField = com.google.firebase.firestore.FieldPath.of("categories");
                // orderBy without a direction sorts ascending, so each query returns the two
                // lowest-voted posts by secondImage.votes; Firestore leaves out documents that
                // lack that field.
                com.google.android.gms.tasks.Task task = postsDatabase.whereArrayContains(categoriesField, category)
                        .orderBy("secondImage.votes").limit(2L).get();
                PostsCollector collector = new PostsCollector(map, category, callback);
                SuccessHandler successHandler = new SuccessHandler(22, collector);
                // Success handlers run on the main thread, so updates to the shared map happen one
                // at a time, in whatever order the queries finish.
                task.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, successHandler);
                // Failures go to a separate handler, so a failed category adds nothing to the map.
                task.addOnFailureListener(new FailureCallback(1));
            }
        }

        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SearchCategoriesCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SearchCategoriesCoroutine(searchViewModel, (Continuation) completion);
    }
}
