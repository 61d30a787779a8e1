package app.viewmodels;

import java.util.Collection;
import java.util.List;

public final class SortedListConsumer extends wd.k_2 implements vd.l_2 {
    public final PostDetailsViewModel viewModel;

    public SortedListConsumer(PostDetailsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object m(Object items) {
        Collection list = (List) items;
        // An empty list leaves comments and hasPost untouched. Otherwise comments are posted
        // sorted by date and hasPost is set to false.
        if (list.isEmpty() ^ true) {
            PostDetailsViewModel viewModel = this.viewModel;
            viewModel.comments.j(ld.l_2.w1(list, new ItemComparator<>()));
            viewModel.hasPost.j(Boolean.FALSE);
        }

        return kd.j_2.a;
    }
}
