/*
 * Carries a resume back into PostDetailsViewModel.mapFSCommentToUi. invokeSuspend stores the value
 * it was resumed with in state1 and sets the top bit of resultState, keeping its other bits. It
 * then calls that method again with a null first argument and this object.
 */
package app.viewmodels;

import kotlin.coroutines.Continuation;

@pd.DebugMetadata(c = "com.quavotor.whabe.viewmodels.PostDetailsViewModel", f = "PostDetailsViewModel.kt", l = {154, 158}, m = "mapFSCommentToUi")
public final  class MapCommentContinuation extends pd.ContinuationImpl {
    
    public Object input;
    public Object state0;
    public Object state1;
    public int resultState;
    public final PostDetailsViewModel postDetailsViewModel;


    public MapCommentContinuation(PostDetailsViewModel postDetailsViewModel, Continuation<? super MapCommentContinuation> continuation) {
        super((Continuation) continuation);
        this.postDetailsViewModel = postDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.state1 = obj;
        resultState |= Integer.MIN_VALUE;
        return PostDetailsViewModel.mapFSCommentToUi(postDetailsViewModel, null, this);
    }
}
