/*
 * Carries a resume back into PostDetailsViewModel.getTagsOnComment. invokeSuspend keeps the
 * resumed value in result and sets the top bit of resultState, preserving its other bits. It then
 * calls that method again with a null second argument and this object, whose tags field can hold a
 * set across the call.
 */
package app.viewmodels;

import java.util.LinkedHashSet;
import kotlin.coroutines.Continuation;

@pd.DebugMetadata(c = "com.quavotor.whabe.viewmodels.PostDetailsViewModel", f = "PostDetailsViewModel.kt", l = {337}, m = "getTagsOnComment")
public final class TagsOnCommentContinuation extends pd.ContinuationImpl {
    public LinkedHashSet tags;
    public Object result;
    public int resultState;
    public final PostDetailsViewModel postDetailsViewModel;

    public TagsOnCommentContinuation(PostDetailsViewModel postDetailsViewModel, Continuation<? super TagsOnCommentContinuation> continuation) {
        super((Continuation) continuation);
        this.postDetailsViewModel = postDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        resultState |= Integer.MIN_VALUE;
        return PostDetailsViewModel.getTagsOnComment(postDetailsViewModel, null, this);
    }
}
