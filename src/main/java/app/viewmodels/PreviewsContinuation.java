/*
 * Carries a resume back into SearchViewModel.getPreviews. invokeSuspend saves the resumed value in
 * result and sets the top bit of resultState without touching its other bits. It then calls
 * getPreviews again with a null second argument and this object, whose previews field can hold a
 * map across the call.
 */
package app.viewmodels;

import java.util.LinkedHashMap;
import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.quavotor.whabe.viewmodels.SearchViewModel", f = "SearchViewModel.kt", l = {105}, m = "getPreviews")
public final class PreviewsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LinkedHashMap previews;
    public Object result;
    public int resultState;
    public final SearchViewModel searchViewModel;


    public PreviewsContinuation(SearchViewModel searchViewModel, Continuation<? super PreviewsContinuation> continuation) {
        super((Continuation) continuation);
        this.searchViewModel = searchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        resultState |= Integer.MIN_VALUE;
        return SearchViewModel.getPreviews(searchViewModel, null, this);
    }
}
