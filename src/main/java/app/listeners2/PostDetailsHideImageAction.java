package app.listeners2;

import android.view.View;

import app.databinding.PostDetailsBinding;

import com.quavotor.whabe.presentation.main.PostDetailsFragment;

public final class PostDetailsHideImageAction extends wd.k_2 implements vd.a_2 {
    public final PostDetailsFragment fragment;
    public final PostDetailsBinding binding;

    public PostDetailsHideImageAction(PostDetailsFragment fragment, PostDetailsBinding binding) {
        super(0);
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * Records the hidden state on the fragment. GONE also removes the image container's space from
     * the layout.
     */
    @Override
    public final Object o() {
        this.fragment.setHideImages(true);
        this.binding.imageContainer.setVisibility(View.GONE);
        return kd.j_2.a;
    }
}
