/*
 * Handles a message value for the new post screen. When the message is non-empty, it stops the
 * loader, resets the post views and shows a non-cancelable warning dialog with controls for the
 * rules, for contacting, and for going back. A null or empty message changes nothing.
 */
package app.listeners2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.main.NewPostFragment;

import app.listeners.ClickDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NewPostWarningHandler extends Lambda implements Function1 {
    public final NewPostFragment fragment;

    public NewPostWarningHandler(NewPostFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        String msg = (String) p1;
        // The double negation reduces to going on only when msg is neither null nor empty; a
        // string of spaces still shows the dialog.
        if ((msg != null && msg.length() != 0 ? false : true) != true) {
            this.fragment.setLoader(false);
            this.fragment.setupPostViews();
            View v = this.fragment.getLayoutInflater().inflate(R.layout.layout_publish_warning, (ViewGroup) null);
            Dialog dialog = new Dialog(this.fragment.requireContext());
            dialog.setContentView(v);
            // Not cancelable, so back presses and taps outside the dialog do not dismiss it.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                // Colour 0 is fully transparent, so the inflated layout's own background shows
                // instead of the default dialog frame.
                window.setBackgroundDrawable((Drawable) (new ColorDrawable(0)));
            }

            // The rules and back controls share PolicyDialogClickListener with codes 0 and 1 and
            // receive the dialog itself. The contact control instead receives the message text
            // through ClickDispatcher.
            dialog.show();
            ((Button) v.findViewById(R.id.toRules)).setOnClickListener((View.OnClickListener) (new PolicyDialogClickListener(dialog, this.fragment, 0)));
            ((Button) v.findViewById(R.id.contactUs)).setOnClickListener((View.OnClickListener) (new ClickDispatcher(this.fragment, 18, msg)));
            ((TextView) v.findViewById(R.id.back)).setOnClickListener((View.OnClickListener) (new PolicyDialogClickListener(dialog, this.fragment, 1)));
        }

        return Unit.INSTANCE;
    }
}
