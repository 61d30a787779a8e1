package bindings;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_error_authorization, as ErrorAuthorizationFragment binds them by hand (its
 * onCreateView looks each one up and passes them in id order).
 */
public final class ErrorAuthorizationBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button back;
    public final TextView messageText;
    public final TextView title;

    public ErrorAuthorizationBinding(ConstraintLayout root, Button back, TextView messageText, TextView title) {
        this.root = root;
        this.back = back;
        this.messageText = messageText;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
