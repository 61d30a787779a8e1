package app.viewmodels;

import com.quavotor.whabe.model.ApplicationInfo;
import kd.Unit;
import kotlin.coroutines.Continuation;

@pd.DebugMetadata(c = "com.quavotor.whabe.viewmodels.SearchViewModel$startRequest$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class SearchRequest extends pd.SuspendLambda implements vd.Function2 {
    public final SearchViewModel searchViewModel;
    public final String query;

    public SearchRequest(SearchViewModel searchViewModel, String query, Continuation<? super SearchRequest> completion) {
        super(completion);
        this.searchViewModel = searchViewModel;
        this.query = query;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        y7.b_2.C0(result);
        // isLoading turns true here. SearchResultCallback sets it back to false only for an empty
        // query.
        searchViewModel.isLoading.j(Boolean.TRUE);
        // The search also gets the registered user ID, and its results come back through
        // SearchResultCallback.
        searchViewModel.usersDatabaseManager.searchUsers(query, ApplicationInfo.INSTANCE.getRegisteredUserId2(), 10L, new SearchResultCallback(query, searchViewModel));
        return kd.Unit.a;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SearchRequest) (Object) create((fe.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SearchRequest(searchViewModel, query, (Continuation) completion);
    }
}
