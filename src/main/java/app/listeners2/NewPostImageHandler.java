/*
 * Shows or hides the image actions row of the new post screen depending on whether an image file
 * is present. Each time a file arrives, it also wires the row's three buttons to the fragment.
 */
package app.listeners2;

import android.view.View;

import com.quavotor.whabe.presentation.main.NewPostFragment;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NewPostImageHandler extends Lambda implements Function1 {
    public final NewPostFragment fragment;

    public NewPostImageHandler(NewPostFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        final File it = (File) p1;
        if (it != null) {
            this.fragment.getBinding().imageActionsLayout.setVisibility(View.VISIBLE);
            // Each button gets a NewPostClickListener for the same fragment with its own code, so
            // the listener can tell the buttons apart. The listeners are created anew on every
            // non-null file.
            this.fragment.getBinding().imageActionPrimary.setOnClickListener(new NewPostClickListener(this.fragment, 5));
            this.fragment.getBinding().imageActionSecondary.setOnClickListener(new NewPostClickListener(this.fragment, 6));
            this.fragment.getBinding().imageActionTertiary.setOnClickListener(new NewPostClickListener(this.fragment, 7));
        } else {
            // INVISIBLE keeps the row's space in the layout, so the screen does not shift when the
            // image is cleared.
            this.fragment.getBinding().imageActionsLayout.setVisibility(View.INVISIBLE);
        }

        return Unit.INSTANCE;
    }
}
