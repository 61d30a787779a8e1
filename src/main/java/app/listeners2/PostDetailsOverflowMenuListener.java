/*
 * Routes clicks from a post's overflow menu. Save passes the clicked MenuItem to onSaveClick and
 * share runs onShareClick. Delete passes the activity's LayoutInflater and a
 * PostDetailsDeleteCallback around onDeleteClick to showDeleteDialog, so onDeleteClick runs only
 * if that dialog function invokes the callback. Matched items return true; others and a null item
 * return false.
 */
package app.listeners2;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.main.BackIconClickFunction;
import com.quavotor.whabe.presentation.main.DeletePostFunction;
import com.quavotor.whabe.presentation.main.MainActivity;
import com.quavotor.whabe.presentation.main.SaveOptionFunction;
import com.quavotor.whabe.presentation.main.ShareOptionFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PostDetailsOverflowMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Function1<MenuItem, Unit> onSaveClick;
    public final Function0<Unit> onShareClick;
    public final Function2<LayoutInflater, Function0<Unit>, Unit> showDeleteDialog;
    public final Function0<Unit> onDeleteClick;
    public final MainActivity activity;

    public PostDetailsOverflowMenuListener(SaveOptionFunction saveOption, ShareOptionFunction shareOption, DeletePostFunction deletePost, MainActivity activity, BackIconClickFunction backIconClick) {
        this.onSaveClick = saveOption;
        this.onShareClick = shareOption;
        // The delete function is stored under the generic two-argument type so it can be called
        // below with an inflater and a callback.
        this.showDeleteDialog = (Function2<LayoutInflater, Function0<Unit>, Unit>) (Function2) deletePost;
        this.activity = activity;
        // The back icon click function is what a confirmed delete finally runs, through
        // PostDetailsDeleteCallback.
        this.onDeleteClick = backIconClick;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Integer valueOf = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
        // Save is tested first, so a null item also enters this block and ends at return false.
        if (valueOf == null || valueOf.intValue() != R.id.save) {
            if (valueOf != null && valueOf.intValue() == R.id.share) {
                this.onShareClick.invoke();
                return true;
            } else if (valueOf == null || valueOf.intValue() != R.id.delete) {
                return false;
            } else {
                LayoutInflater layoutInflater = this.activity.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                // A new wrapper is built on each delete click around the same onDeleteClick.
                PostDetailsDeleteCallback function0 = new PostDetailsDeleteCallback(this.onDeleteClick);
                this.showDeleteDialog.invoke(layoutInflater, function0);
                return true;
            }
        } else {
            // onSaveClick receives the clicked item itself, not just its id.
            this.onSaveClick.invoke(menuItem);
            return true;
        }
    }
}
