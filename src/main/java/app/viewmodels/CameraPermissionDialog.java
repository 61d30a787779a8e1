/*
 * Keeps the PermissionDeniedDialog it is given and hands each show call's inflater, context and
 * callback straight on to it, adding nothing of its own.
 */
package app.viewmodels;

import android.content.Context;
import android.view.LayoutInflater;

import app.posts.PermissionDeniedDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The camera-permission-denied dialog as the new-post screen shows it (NewPostViewModel.permissionDialog):
 * PermissionDeniedDialog.showPermissionDeniedDialog.
 */
public final class CameraPermissionDialog {
    public final PermissionDeniedDialog dialog;

    public CameraPermissionDialog(PermissionDeniedDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The callback goes through unchanged, so when it runs is decided by PermissionDeniedDialog.
     */
    public final void show(LayoutInflater layoutInflater, Context context, Function0<Unit> callback) {
        dialog.showPermissionDeniedDialog(layoutInflater, context, callback);
    }
}
