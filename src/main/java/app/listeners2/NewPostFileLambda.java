/*
 * Reacts to a file value being set or cleared. A non-null file shows the actions layout and wires
 * its three action buttons to NewPostClickListener in modes 0, 1 and 2. A null file hides the
 * layout.
 */
package app.listeners2;

import app.databinding.NewPostBinding;
import com.quavotor.whabe.presentation.main.NewPostFragment;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NewPostFileLambda extends Lambda
implements Function1 {
    public final NewPostFragment fragment;

    public NewPostFileLambda(NewPostFragment newPostFragment) {
        super(1);
        this.fragment = newPostFragment;
    }

    @Override
    public final Object invoke(Object object) {
        File file = (File)object;
        NewPostFragment newPostFragment = this.fragment;
        // Listeners are rebuilt on each non-null value. setOnClickListener replaces the earlier
        // ones, so repeated values do not stack handlers.
        if (file != null) {
            String[] mimeTypes = NewPostFragment.MIME_TYPES;
            newPostFragment.getBinding().actionsLayout.setVisibility(0);
            NewPostBinding firstBinding = newPostFragment.getBinding();
            // Each button gets its own listener instance, whose mode number selects its action.
            NewPostClickListener firstListener = new NewPostClickListener(newPostFragment, 0);
            firstBinding.firstActionButton.setOnClickListener(firstListener);
            NewPostBinding secondBinding = newPostFragment.getBinding();
            NewPostClickListener secondListener = new NewPostClickListener(newPostFragment, 1);
            secondBinding.secondActionButton.setOnClickListener(secondListener);
            NewPostBinding thirdBinding = newPostFragment.getBinding();
            NewPostClickListener thirdListener = new NewPostClickListener(newPostFragment, 2);
            thirdBinding.thirdActionButton.setOnClickListener(thirdListener);
        } else {
            String[] mimeTypes = NewPostFragment.MIME_TYPES;
            // Visibility 4 is View.INVISIBLE, so the layout keeps its space while hidden. The
            // buttons keep whatever listeners they last had.
            newPostFragment.getBinding().actionsLayout.setVisibility(4);
        }
        return Unit.INSTANCE;
    }
}
