package app.viewmodels;

import com.quavotor.whabe.model.FSPost;

public final class PostSubscriber extends wd.k_2 implements vd.l_2 {
    public final CategoriesFeedViewModel viewModel;

    public PostSubscriber(CategoriesFeedViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object m(Object item) {
        // The item must be an FSPost. Anything else throws ClassCastException before any mapping
        // starts.
        FSPost post = (FSPost) item;
        return (oc.d_2) y7.b_2.v0(new MapDataItemContinuation(viewModel, post, null));
    }
}
