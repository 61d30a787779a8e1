package widgets;

import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * The views of error_layout (the message with its retry button) as the screens that show it use
 * them.
 */
public final class ErrorLayoutBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final Button retryButton;

    public ErrorLayoutBinding(LinearLayoutCompat root, Button retryButton) {
        this.root = root;
        this.retryButton = retryButton;
    }

    /** Binds the views of an inflated error_layout. */
    public static ErrorLayoutBinding bind(com.quavotor.whabe.databinding.ErrorLayoutBinding views) {
        return new ErrorLayoutBinding(views.getRoot(), views.retryButton);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
