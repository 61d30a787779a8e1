package databinding;

import android.view.LayoutInflater;

import com.quavotor.whabe.databinding.FragmentPostDetailsBinding;

/** The same details-screen binding as app.databinding.PostDetailsBinding, under the name some listeners import. */
public class PostDetailsBinding extends app.databinding.PostDetailsBinding {
    public PostDetailsBinding(FragmentPostDetailsBinding generated) {
        super(generated);
    }

    public static PostDetailsBinding inflate(LayoutInflater inflater) {
        return new PostDetailsBinding(FragmentPostDetailsBinding.inflate(inflater));
    }
}
