/*
 * Callback that takes a list and starts StartRequestCoroutine for it against PostDetailsViewModel.
 */
package app.viewmodels;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetCommentsCallback extends Lambda implements Function1 {
    public final PostDetailsViewModel viewModel;

    public SetCommentsCallback(PostDetailsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        List it = (List) value;
        // A null list is rejected by the Kotlin null check before anything starts.
        Intrinsics.checkNotNullParameter(it, "it");
        // The returned handle is stored in searchJob, replacing whatever the field held before.
        this.viewModel.searchJob = y7.b_2.j0(o5.a_2.D(this.viewModel), fe.l0_2.b, (Function2) (new StartRequestCoroutine(this.viewModel, it, (Continuation) null)), 2);
        return Unit.INSTANCE;
    }
}
