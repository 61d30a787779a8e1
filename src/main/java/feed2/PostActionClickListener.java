/*
 * Handles taps for two unrelated places, and actionId fixes what its three untyped fields hold.
 * For 0 and 1, owner is a PostAdapter, subject a Post and target a BasePostViewHolder, and the tap
 * calls refreshVote with true or false. For any other id, owner is a Dialog, subject a
 * PermissionDeniedDialog and target a Context. The dialog is dismissed and this app's details page
 * in system settings is opened.
 */
package feed2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.posts.PermissionDeniedDialog;
import app.model.Post;
import kotlin.jvm.internal.Intrinsics;

public final class PostActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object owner;
    public final Object subject;
    /**
     * Typed as Object so one class serves both uses; pairing an actionId with the wrong objects
     * throws ClassCastException when the view is tapped.
     */
    public final Object target;

    public PostActionClickListener(Object owner, Object subject, Object target, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.subject = subject;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        Object target = this.target;
        Object subject = this.subject;
        Object owner = this.owner;
        switch (i) {
            case 0:
                PostAdapter adapter = (PostAdapter) owner;
                Post post = (Post) subject;
                PostAdapter.BasePostViewHolder holder = (PostAdapter.BasePostViewHolder) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(post, "$post");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                adapter.refreshVote(post, holder, true);
                return;
            case 1:
                PostAdapter adapter2 = (PostAdapter) owner;
                Post post2 = (Post) subject;
                PostAdapter.BasePostViewHolder holder2 = (PostAdapter.BasePostViewHolder) target;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Intrinsics.checkNotNullParameter(post2, "$post");
                Intrinsics.checkNotNullParameter(holder2, "$holder");
                adapter2.refreshVote(post2, holder2, false);
                return;
            default:
                Dialog dialog = (Dialog) owner;
                PermissionDeniedDialog permissionDialog = (PermissionDeniedDialog) subject;
                Context context = (Context) target;
                Intrinsics.checkNotNullParameter(dialog, "$myDialog");
                Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // Dismissed before the settings screen starts, so the dialog is gone when the user
                // returns.
                dialog.dismiss();
                // APPLICATION_DETAILS_SETTINGS with a package: URI opens the system settings page
                // for that single app.
                Intent myAppSettings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.quavotor.whabe"));
                androidx.core.content.ContextCompat.startActivity(context, myAppSettings, null);
                return;
        }
    }
}
