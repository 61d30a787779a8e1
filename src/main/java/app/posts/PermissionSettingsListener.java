package app.posts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The permission-denied dialog's "to settings" button: feed2.PostActionClickListener's settings
 * case (kind 2) on its own, so the dialog does not wait for the feed's adapter to build. It closes
 * the dialog and opens the app's page in the system settings.
 */
public final class PermissionSettingsListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PermissionDeniedDialog permissionDialog;
    public final Context context;
    public final int kind;

    public PermissionSettingsListener(Dialog dialog, PermissionDeniedDialog permissionDialog, Context context, int kind) {
        this.dialog = dialog;
        this.permissionDialog = permissionDialog;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent myAppSettings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.quavotor.whabe"));
        androidx.core.content.ContextCompat.startActivity(context, myAppSettings, null);
    }
}
