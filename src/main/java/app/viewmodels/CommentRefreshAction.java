/*
 * A deferred delete of a post, as a no-argument Kotlin function object. When invoked, it starts a
 * PostDeleter coroutine in the view model's scope for the stored id and callback. Building it does
 * nothing; work begins only on invoke, and each invoke starts a new coroutine.
 */
package app.viewmodels;

import app.listeners2.InvokeCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CommentRefreshAction extends Lambda implements Function0 {
    public final Function0 callback;
    public final String id;
    public final PostDetailsViewModel viewModel;

    public CommentRefreshAction(PostDetailsViewModel viewModel, String id, InvokeCallback callback) {
        // Arity 0 tells the Kotlin Lambda base that this takes no arguments.
        super(0);
        this.viewModel = viewModel;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Hands a new PostDeleter for id to launch. callback travels with PostDeleter and is
        // not invoked directly here.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2)(new PostDeleter(this.viewModel, this.id, (Continuation)null, this.callback)));
        return Unit.INSTANCE;
    }
}
