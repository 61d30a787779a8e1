/*
 * Shows a cancelable dialog telling the user that camera permission was denied, reusing the
 * update-dialog layout with its texts replaced. The primary button is wired to a
 * PostActionClickListener of type 2 that receives the dialog, this object and the context. The
 * second button is made visible, labelled later, and gets a DialogButtonListener of type 1 with
 * the caller's function0.
 */
package app.posts;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quavotor.whabe.R;
import feed2.PostActionClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionDeniedDialog {
    public final void showPermissionDeniedDialog(LayoutInflater layoutInflater, Context context, Function0<Unit> function0) {
        View inflate = layoutInflater.inflate(R.layout.layout_update_dialog, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if(window != null) {
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.show();

        // Views are looked up after show; the layout must contain all four ids, otherwise the
        // setText calls below throw.
        Button button = (Button) inflate.findViewById(R.id.button);
        Button button2 = (Button) inflate.findViewById(R.id.buttonSecond);
        TextView textView = (TextView) inflate.findViewById(R.id.title);
        TextView textView2 = (TextView) inflate.findViewById(R.id.message);

        textView.setText(R.string.permission_denied_title);
        textView2.setText(R.string.denied_camera_permission_message);
        button2.setVisibility(View.VISIBLE);
        button.setText(R.string.to_settings);

        button.setOnClickListener(new PostActionClickListener(dialog, this, context, 2));
        button2.setText(R.string.later);
        button2.setOnClickListener(new DialogButtonListener(dialog, function0, 1));
    }
}
