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
        super(0);
        this.viewModel = viewModel;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Hands a new PostDeleter for id to y7.b_2.j0. callback travels with PostDeleter and is
        // not invoked directly here.
        y7.b_2.j0(o5.a_2.D(this.viewModel), null, (Function2)(new PostDeleter(this.viewModel, this.id, (Continuation)null, this.callback)), 3);
        return Unit.INSTANCE;
    }
}
