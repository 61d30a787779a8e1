/*
 * Runs one comment send as a resumable step: invoke builds a fresh instance through create and
 * starts it, and invokeSuspend moves label from 0 to 1 around the one suspending call.
 */
package app.viewmodels;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block that sends a comment from the details screen (launched by
 * app/listeners2/ImageSaveCoroutine): runs PostDetailsViewModel.sendComment(text, onSent)
 * (SendCommentCoroutine.kt).
 */
public final class SendCommentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PostDetailsViewModel viewModel;
    public final String text;
    public final Function0<Unit> onSent;
    /**
     * 0 before the first run and 1 once sendComment has been called; any other value means resume
     * came before the block started.
     */
    private int label;

    public SendCommentCoroutine(PostDetailsViewModel viewModel, String text, Continuation<?> continuation, Function0<Unit> onSent) {
        super(2, (Continuation<Object>) continuation);
        this.viewModel = viewModel;
        this.text = text;
        this.onSent = onSent;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SendCommentCoroutine(viewModel, text, completion, onSent);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create gives each invocation its own instance with label 0, so the block can be launched
        // more than once.
        return ((SendCommentCoroutine) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so that a resume after suspension enters case 1 instead of
                // sending the comment again.
                label = 1;
                if (SendCommentCoroutineKt.sendComment(viewModel, text, onSent, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume, result carries sendComment's outcome; a failure is rethrown here
                // instead of ending as Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
