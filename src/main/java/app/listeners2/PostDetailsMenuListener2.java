/*
 * Dispatches the post popup menu's save, share and report items to the three functions given at
 * construction. It returns true for those items and false for anything else, so other clicks are
 * not consumed.
 */
package app.listeners2;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.main.ReportOptionFunction;
import com.quavotor.whabe.presentation.main.SaveOptionFunction;
import com.quavotor.whabe.presentation.main.ShareOptionFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Listener per il menu popup del post.
public final class PostDetailsMenuListener2 implements PopupMenu.OnMenuItemClickListener {

    public final Function0<Unit> onShareClick;
    public final Function0<Unit> onReportClick;
    /**
     * Holds the save option function, the only one of the three callbacks that receives the
     * clicked MenuItem.
     */
    public final Function1<MenuItem, Unit> onBlockClick;

    public PostDetailsMenuListener2(SaveOptionFunction saveOptionFunction, ShareOptionFunction shareOptionFunction, ReportOptionFunction reportOptionFunction) {
        this.onBlockClick = saveOptionFunction;
        this.onShareClick = shareOptionFunction;
        this.onReportClick = reportOptionFunction;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // A null item yields a null id, which matches none of the items and ends in false.
        Integer valueOf = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.save) {
            this.onBlockClick.invoke(menuItem);
            return true;
        }
        if (valueOf != null && valueOf.intValue() == R.id.share) {
            this.onShareClick.invoke();
            return true;
        }
        if (valueOf == null || valueOf.intValue() != R.id.report) {
            return false;
        }
        this.onReportClick.invoke();
        return true;
    }
}
