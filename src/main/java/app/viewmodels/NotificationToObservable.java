package app.viewmodels;

import com.quavotor.whabe.model.NotificationModel;

public final class NotificationToObservable extends wd.k_2 implements vd.l_2 {
    public final FeedViewModel viewModel;

    public NotificationToObservable(FeedViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object m(Object item) {
        NotificationModel notification = (NotificationModel) item;
        NotificationCallable callable = new NotificationCallable(notification, viewModel, 0);
        xc.g_2 source = new xc.g_2<>(callable);
        oc.f_2 scheduler = fd.a_2.b;
        // Throws NullPointerException when the scheduler is not set yet. Selector 0 takes the
        // routing branch of NotificationCallable.
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        return new xc.n_2<>(source, scheduler);
    }
}
