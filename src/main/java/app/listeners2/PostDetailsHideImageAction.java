/*
 * Marks the PostDetailsFragment as hiding images and takes the binding's imageContainer out of the
 * layout.
 */
package app.listeners2;

import android.view.View;

import app.databinding.PostDetailsBinding;

import com.quavotor.whabe.presentation.main.PostDetailsFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PostDetailsHideImageAction extends Lambda implements Function0 {
    public final PostDetailsFragment fragment;
    public final PostDetailsBinding binding;

    public PostDetailsHideImageAction(PostDetailsFragment fragment, PostDetailsBinding binding) {
        super(0);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invoke() {
        // setHideImages(true) records the choice on the fragment, while GONE, unlike INVISIBLE,
        // also frees the container's layout space.
        this.fragment.setHideImages(true);
        this.binding.imageContainer.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
