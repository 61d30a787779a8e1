/*
 * Coroutine body that starts a user search for one query. It marks the search view model as
 * loading, then asks its users database manager to search for the query on behalf of the
 * registered user. It passes 10L and a SearchResultCallback that publishes what comes back.
 */
package app.viewmodels;

import com.quavotor.whabe.model.ApplicationInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.quavotor.whabe.viewmodels.SearchViewModel$startRequest$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class SearchRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SearchViewModel searchViewModel;
    public final String query;

    public SearchRequest(SearchViewModel searchViewModel, String query, Continuation<? super SearchRequest> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.searchViewModel = searchViewModel;
        this.query = query;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Loading is set before the request is issued, so observers see it before any result can
        // arrive.
        searchViewModel.isLoading.setValue(Boolean.TRUE);
        // The query goes both to the search and to the callback, which needs it to tell the
        // empty-query case apart.
        searchViewModel.usersDatabaseManager.searchUsers(query, ApplicationInfo.INSTANCE.getRegisteredUserId2(), 10L, new SearchResultCallback(query, searchViewModel));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SearchRequest) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SearchRequest(searchViewModel, query, (Continuation) completion);
    }
}
