/*
 * Function reference bound to a PostDetailsFragment that flips whether a post is saved. It asks
 * the view model isPostSaved for the post id. On TRUE it launches an UnsavePostCoroutine, on FALSE
 * a SavePostCoroutine, each in the view model's scope on the IO dispatcher with the caller's
 * result callback wrapped. A null answer opens the premium dialog instead. invoke returns before
 * any coroutine finishes.
 */
package app.listeners2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.navigation.NavHostUtilsKt;
import app.viewmodels.PostDetailsViewModel;
import app.viewmodels.SavePostCoroutine;
import app.viewmodels.UnsavePostCoroutine;

import app.model.Post;
import com.quavotor.whabe.presentation.main.PostDetailsFragment;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PostSaveFunction extends FunctionReferenceImpl implements Function2 {
    public PostSaveFunction(PostDetailsFragment fragment) {
        // The fragment passed as receiver becomes this.receiver, which invoke casts back to
        // PostDetailsFragment.
        super(2, fragment, PostDetailsFragment.class, "tryToSavePost", "tryToSavePost(Lcom/quavotor/whabe/model/UIPost;Lkotlin/jvm/functions/Function1;)V", 0);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Post post = (Post) o;
        Function1 resultCallback = (Function1) o1;
        // Both arguments are checked first, so a null post or callback fails before the view model
        // is queried.
        Intrinsics.checkNotNullParameter(post, "p0");
        Intrinsics.checkNotNullParameter(resultCallback, "p1");
        PostDetailsFragment postDetailsFragment = (PostDetailsFragment) this.receiver;
        int i = PostDetailsFragment.DEFAULT_INDEX;
        Boolean isPostSaved = postDetailsFragment.getViewModel().isPostSaved(post.getId());
        // areEqual against boxed TRUE and FALSE means a null answer matches neither branch and
        // reaches the premium dialog.
        if (Intrinsics.areEqual(isPostSaved, Boolean.TRUE)) {
            PostDetailsViewModel viewModel = postDetailsFragment.getViewModel();
            String postId = post.getId();
            BooleanCallbackFunction unsavePostCallback = new BooleanCallbackFunction(resultCallback);
            viewModel.getClass();
            Intrinsics.checkNotNullParameter(postId, "postId");
            // Dispatchers.getIO() replaces the scope's default dispatcher for this job;
            // resultCallback is reached only through the wrapper.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new UnsavePostCoroutine(viewModel, postId, unsavePostCallback, null));
        } else if (Intrinsics.areEqual(isPostSaved, Boolean.FALSE)) {
            PostDetailsViewModel viewModel2 = postDetailsFragment.getViewModel();
            String postId2 = post.getId();
            BooleanCallbackLambda callback = new BooleanCallbackLambda(resultCallback);
            viewModel2.getClass();
            Intrinsics.checkNotNullParameter(postId2, "postId");
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SavePostCoroutine(viewModel2, postId2, callback, null));
        } else if (isPostSaved == null) {
            // A null answer changes nothing about the post; it sets "cross_button_visibility" to
            // true in the bundle given to showPremiumDialog.
            Bundle bundle = new Bundle();
            bundle.putBoolean("cross_button_visibility", true);
            FragmentActivity requireActivity = postDetailsFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            NavHostUtilsKt.showPremiumDialog(requireActivity, false, bundle);
        }
        return Unit.INSTANCE;
    }
}
