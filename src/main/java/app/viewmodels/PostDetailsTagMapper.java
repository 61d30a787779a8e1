package app.viewmodels;

import app.model.FSComment;

public final class PostDetailsTagMapper extends wd.k_2 implements vd.l_2 {
    public final PostDetailsViewModel viewModel;

    public PostDetailsTagMapper(PostDetailsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object m(Object item) {
        // The item must be an FSComment. Anything else throws ClassCastException here, before any
        // mapping.
        FSComment comment = (FSComment) item;
        return (oc.d_2) y7.b_2.v0(new PostDetailsCommentsContinuation(viewModel, comment, null));
    }
}
