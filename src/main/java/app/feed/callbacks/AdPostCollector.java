package app.feed.callbacks;

import app.model.Post;
import java.util.ArrayList;
import java.util.List;

public final class AdPostCollector extends wd.k_2 implements vd.l_2 {
    public final BaseFeedViewModel viewModel;

    public AdPostCollector(BaseFeedViewModel baseFeedViewModel) {
        super(1);
        this.viewModel = baseFeedViewModel;
    }

    /**
     * Keeps only Post.AdPost items and appends them to adQueue. An empty list, or one with no ads,
     * adds nothing.
     */
    @Override
    public final Object m(Object obj) {
        Iterable iterable = (List) obj;
        wd.j_2.e(iterable, "outputList");
        ArrayList adPosts = new ArrayList();
        for (Object next : iterable) {
            if (next instanceof Post.AdPost) {
                adPosts.add(next);
            }
        }
        this.viewModel.adQueue.addAll(ld.l_2.A1(adPosts));
        return kd.j_2.a;
    }
}
