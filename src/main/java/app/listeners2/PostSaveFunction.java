package app.listeners2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.navigation.NavHostUtilsKt;
import app.viewmodels.PostDetailsViewModel;
import app.viewmodels.SavePostCoroutine;
import app.viewmodels.UnsavePostCoroutine;

import com.quavotor.whabe.model.UIPost;
import com.quavotor.whabe.presentation.main.PostDetailsFragment;

/**
 * Bound reference to PostDetailsFragment.tryToSavePost. h receives the post and the result
 * callback.
 */
public final class PostSaveFunction extends wd.i_2 implements vd.p_2 {
    public PostSaveFunction(PostDetailsFragment fragment) {
        super(2, fragment, PostDetailsFragment.class, "tryToSavePost", "tryToSavePost(Lcom/quavotor/whabe/model/UIPost;Lkotlin/jvm/functions/Function1;)V");
    }

    @Override
    public final Object h(Object o, Object o1) {
        UIPost post = (UIPost) o;
        vd.l_2 resultCallback = (vd.l_2) o1;
        wd.j_2.f(post, "p0");
        wd.j_2.f(resultCallback, "p1");
        PostDetailsFragment postDetailsFragment = (PostDetailsFragment) this.s;
        int i = PostDetailsFragment.DEFAULT_INDEX;
        // TRUE unsaves the post and FALSE saves it, each wrapping resultCallback. Null opens the
        // premium dialog with cross_button_visibility set and never invokes resultCallback.
        Boolean isPostSaved = postDetailsFragment.getViewModel().isPostSaved(post.getId());
        if (wd.j_2.a(isPostSaved, Boolean.TRUE)) {
            PostDetailsViewModel viewModel = postDetailsFragment.getViewModel();
            String postId = post.getId();
            BooleanCallbackFunction unsavePostCallback = new BooleanCallbackFunction(resultCallback);
            viewModel.getClass();
            wd.j_2.f(postId, "postId");
            y7.b_2.j0(o5.a_2.D(viewModel), fe.l0_2.b, new UnsavePostCoroutine(viewModel, postId, unsavePostCallback, null), 2);
        } else if (wd.j_2.a(isPostSaved, Boolean.FALSE)) {
            PostDetailsViewModel viewModel2 = postDetailsFragment.getViewModel();
            String postId2 = post.getId();
            BooleanCallbackLambda callback = new BooleanCallbackLambda(resultCallback);
            viewModel2.getClass();
            wd.j_2.f(postId2, "postId");
            y7.b_2.j0(o5.a_2.D(viewModel2), fe.l0_2.b, new SavePostCoroutine(viewModel2, postId2, callback, null), 2);
        } else if (isPostSaved == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("cross_button_visibility", true);
            FragmentActivity requireActivity = postDetailsFragment.requireActivity();
            wd.j_2.e(requireActivity, "requireActivity()");
            NavHostUtilsKt.showPremiumDialog(requireActivity, false, bundle);
        }
        return kd.j_2.a;
    }
}
