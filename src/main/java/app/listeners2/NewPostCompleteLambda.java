/*
 * Runs after a new post has been saved. It clears the fragment's selection, ends the loading
 * state, and navigates the activity to the main screen with the arguments true and 2.
 */
package app.listeners2;

import androidx.fragment.app.FragmentActivity;

import app.navigation.NavHostUtilsKt;
import com.quavotor.whabe.presentation.main.NewPostFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NewPostCompleteLambda extends Lambda implements Function0 {
    public final NewPostFragment fragment;

    public NewPostCompleteLambda(NewPostFragment newPostFragment) {
        super(0);
        this.fragment = newPostFragment;
    }

    @Override
    public final Object invoke() {
        String[] mimeTypes = NewPostFragment.MIME_TYPES;
        NewPostFragment fragment = this.fragment;
        // The selection is cleared before navigating, so the fragment holds no picked images if it
        // is shown again.
        fragment.clearSelection();
        fragment.setLoading(false);
        // requireActivity throws IllegalStateException if the fragment has been detached by the
        // time the save completes.
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        NavHostUtilsKt.navigateToMain(activity, true, 2);
        return Unit.INSTANCE;
    }
}
