package app.viewmodels;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * This class represents a continuation of the <code>SetTagsOnComment</code> operation for the
 * <code>PostDetailsViewModel</code>. It's designed to handle the continuation logic post an
 * asynchronous operation.
 */
@DebugMetadata(
        c = "com.quavotor.whabe.viewmodels.PostDetailsViewModel",
        f = "PostDetailsViewModel.kt",
        l = {320},
        m = "setTagsOnComment"
)
public final class SetTagsOnCommentContinuation extends ContinuationImpl {

    // Resumption state of setTagsOnComment; the sign bit marks a resumed call.
    public int count;
    // These fields carry the call's state between suspension and resumption. viewModel is the
    // receiver passed back on every resume.
    public int index;
    public int total;
    public PostDetailsViewModel owner;
    public String commentId;
    public List tags;
    public Object result;
    public final PostDetailsViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        // result holds the value the awaited call resumed with, stored before tagComment is
        // re-entered.
        this.result = result;
        this.count |= Integer.MIN_VALUE;
        // Re-enters tagComment with this object and a null list; on a resumed frame the saved
        // fields apply instead.
        return PostDetailsViewModel.tagComment(this.viewModel, (List) null, (Continuation) this);
    }

    /**
     * Constructor of the <code>SetTagsOnCommentContinuation</code> class.
     *
     * @param viewModel  An instance of <code>PostDetailsViewModel</code> associated with this continuation.
     * @param completion The <code>Continuation</code> instance to be invoked after the execution.
     */
    public SetTagsOnCommentContinuation(PostDetailsViewModel viewModel, Continuation completion) {
        super((Continuation<Object>) completion);
        this.viewModel = viewModel;
    }
}
