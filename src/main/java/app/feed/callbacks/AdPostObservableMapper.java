package app.feed.callbacks;

import com.quavotor.whabe.model.FSPost;

public final class AdPostObservableMapper extends wd.k_2 implements vd.l_2 {
    public final BaseFeedViewModel viewModel;

    public AdPostObservableMapper(BaseFeedViewModel baseFeedViewModel) {
        super(1);
        this.viewModel = baseFeedViewModel;
    }

    /**
     * Pairs a source built from the view model and ad with the scheduler in fd.a_2.b. A null
     * scheduler throws here.
     */
    @Override
    public final Object m(Object obj) {
        FSPost.AdPost adPost = (FSPost.AdPost) obj;
        wd.j_2.f(adPost, "input");
        k9.n_2 callable = new k9.n_2(this.viewModel, 5, adPost);
        xc.g_2 source = new xc.g_2<>(callable);
        oc.f_2 scheduler = fd.a_2.b;
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        return new xc.n_2<>(source, scheduler);
    }
}
