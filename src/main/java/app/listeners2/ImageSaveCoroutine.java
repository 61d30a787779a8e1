/*
 * Coroutine body that reads the binding's commentInput text and launches a SendCommentCoroutine
 * with it in the PostDetailsViewModel's scope, passing NoOpCallback as its completion callback. It
 * follows the SuspendLambda protocol: invoke builds a fresh copy through create, carrying the same
 * fragment and binding, and runs invokeSuspend on that copy. invokeSuspend never suspends, so it
 * returns Unit straight away, and the send goes on in the separately launched coroutine.
 */
package app.listeners2;

import app.databinding.PostDetailsBinding;
import app.viewmodels.PostDetailsViewModel;
import app.viewmodels.SendCommentCoroutine;

import com.quavotor.whabe.presentation.main.PostDetailsFragment;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata(c = "com.quavotor.whabe.presentation.main.PostDetailsFragment$handleImages$1$10$1", f = "PostDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class ImageSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PostDetailsFragment fragment;
    public final PostDetailsBinding binding;

    public ImageSaveCoroutine(PostDetailsFragment fragment, PostDetailsBinding binding, Continuation<? super ImageSaveCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call gives a new instance with the captured fragment and binding, so every start
        // has its own continuation state; the scope argument is not used.
        return (Continuation<Unit>) (Continuation) new ImageSaveCoroutine(this.fragment, this.binding, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ImageSaveCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, it is rethrown here and no comment is sent.
        ResultKt.throwOnFailure(result);
        int i = PostDetailsFragment.DEFAULT_INDEX;
        PostDetailsViewModel viewModel = this.fragment.getViewModel();
        // The text is read once at this point, so edits made after this line are not part of the
        // comment being sent.
        String text = String.valueOf(this.binding.commentInput.getText());
        NoOpCallback onSent = NoOpCallback.INSTANCE;
        // With NoOpCallback, the sender's completion does nothing here; the input field is not
        // cleared by this coroutine.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendCommentCoroutine(viewModel, text, null, onSent));
        return Unit.INSTANCE;
    }
}
