package app.viewmodels;

import com.quavotor.whabe.model.NotificationModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps one NotificationModel to the value built from NotificationCallable, variant 1, and the
 * scheduler in fd.a_2.b.
 */
public final class NotificationMapper extends Lambda implements Function1 {
    public final FeedViewModel viewModel;

    public NotificationMapper(FeedViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        NotificationModel it = (NotificationModel) value;
        Intrinsics.checkNotNullParameter(it, "it");
        NotificationCallable callable = new NotificationCallable(it, this.viewModel, 1);
        xc.g_2 fromCallable = new xc.g_2<>(callable);
        oc.f_2 scheduler = fd.a_2.b;
        // A null scheduler fails here, at mapping time, with NullPointerException.
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        return new xc.n_2<>(fromCallable, scheduler);
    }
}
