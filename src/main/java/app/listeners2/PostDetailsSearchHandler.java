package app.listeners2;

import com.quavotor.whabe.presentation.main.PostDetailsFragment;

public final class PostDetailsSearchHandler extends wd.k_2 implements vd.l_2 {
    public final PostDetailsFragment fragment;

    public PostDetailsSearchHandler(PostDetailsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * Every string received is passed straight to navigateToAccount.
     */
    @Override
    public final Object m(Object o) {
        String it = (String) o;
        wd.j_2.f(it, "it");
        int i = PostDetailsFragment.DEFAULT_INDEX;
        this.fragment.navigateToAccount(it);
        return kd.j_2.a;
    }
}
