package app.listeners2;

import app.databinding.PostDetailsBinding;
import app.viewmodels.PostDetailsViewModel;
import app.viewmodels.SendCommentCoroutine;

import com.quavotor.whabe.presentation.main.PostDetailsFragment;

/**
 * Sends the comment input's text through SendCommentCoroutine on the view model's scope. The
 * completion callback does nothing.
 */
@pd.e_2(c = "com.quavotor.whabe.presentation.main.PostDetailsFragment$handleImages$1$10$1", f = "PostDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class ImageSaveCoroutine extends pd.h_2 implements vd.p_2 {
    public final PostDetailsFragment fragment;
    public final PostDetailsBinding binding;

    public ImageSaveCoroutine(PostDetailsFragment fragment, PostDetailsBinding binding, nd.d_2<? super ImageSaveCoroutine> continuation) {
        super(continuation);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final nd.d_2<kd.j_2> f(Object obj, nd.d_2<?> continuation) {
        // Every call creates a fresh instance bound to the same fragment and binding.
        return (nd.d_2<kd.j_2>) (nd.d_2) new ImageSaveCoroutine(this.fragment, this.binding, (nd.d_2) continuation);
    }

    @Override
    public final Object h(Object coroutineScope, Object continuation) {
        return ((ImageSaveCoroutine) (Object) f((fe.z_2) coroutineScope, (nd.d_2) continuation)).r(kd.j_2.a);
    }

    @Override
    public final Object r(Object result) {
        y7.b_2.C0(result);
        int i = PostDetailsFragment.DEFAULT_INDEX;
        PostDetailsViewModel viewModel = this.fragment.getViewModel();
        // The text is read when r runs, so it is whatever the input holds then.
        String text = String.valueOf(this.binding.commentInput.getText());
        NoOpCallback onSent = NoOpCallback.INSTANCE;
        y7.b_2.j0(o5.a_2.D(viewModel), null, new SendCommentCoroutine(viewModel, text, null, onSent), 3);
        return kd.j_2.a;
    }
}
