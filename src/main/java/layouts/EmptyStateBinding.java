package layouts;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * An empty state of the feed: a LinearLayoutCompat with one button. The authorisation gate is the
 * included empty_state layout (bind), the following feed's empty layout is built from its views.
 */
public final class EmptyStateBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    private final LinearLayoutCompat content;
    private final Button button;

    public EmptyStateBinding(LinearLayoutCompat rootView, LinearLayoutCompat content, Button button) {
        this.rootView = rootView;
        this.content = content;
        this.button = button;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public LinearLayoutCompat getContent() {
        return content;
    }

    public Button getButton() {
        return button;
    }

    /** The authorisation gate's root and its button. */
    public LinearLayoutCompat getGateRoot() {
        return rootView;
    }

    public Button getGateButton() {
        return button;
    }

    public static EmptyStateBinding bind(View rootView) {
        com.quavotor.whabe.databinding.EmptyStateBinding b = com.quavotor.whabe.databinding.EmptyStateBinding.bind(rootView);
        return new EmptyStateBinding(b.getRoot(), b.getRoot(), b.button);
    }
}
