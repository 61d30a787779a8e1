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

public final class PostDetailsOverflowMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final vd.l_2<MenuItem, kd.j_2> onSaveClick;
    public final vd.a_2<kd.j_2> onShareClick;
    public final vd.p_2<LayoutInflater, vd.a_2<kd.j_2>, kd.j_2> showDeleteDialog;
    public final vd.a_2<kd.j_2> onDeleteClick;
    public final MainActivity activity;

    /**
     * backIconClick is stored as onDeleteClick. It is never called directly; it goes wrapped to
     * deletePost, which decides when it runs.
     */
    public PostDetailsOverflowMenuListener(SaveOptionFunction saveOption, ShareOptionFunction shareOption, DeletePostFunction deletePost, MainActivity activity, BackIconClickFunction backIconClick) {
        this.onSaveClick = saveOption;
        this.onShareClick = shareOption;
        this.showDeleteDialog = (vd.p_2<LayoutInflater, vd.a_2<kd.j_2>, kd.j_2>) (vd.p_2) deletePost;
        this.activity = activity;
        this.onDeleteClick = backIconClick;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Integer valueOf = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
        // A null item skips every branch and returns false.
        if (valueOf == null || valueOf.intValue() != R.id.save) {
            if (valueOf != null && valueOf.intValue() == R.id.share) {
                this.onShareClick.o();
                return true;
            } else if (valueOf == null || valueOf.intValue() != R.id.delete) {
                return false;
            } else {
                LayoutInflater layoutInflater = this.activity.getLayoutInflater();
                wd.j_2.e(layoutInflater, "layoutInflater");
                PostDetailsDeleteCallback function0 = new PostDetailsDeleteCallback(this.onDeleteClick);
                // The delete option gets the activity's inflater plus a PostDetailsDeleteCallback
                // around onDeleteClick.
                this.showDeleteDialog.h(layoutInflater, function0);
                return true;
            }
        } else {
            // Save is the only option handed the MenuItem itself.
            this.onSaveClick.m(menuItem);
            return true;
        }
    }
}
