/*
 * Routes clicks from the post details popup menu. The share item runs onShareClick and the report
 * item runs onReportClick, and both return true to consume the click. Any other id, or a null
 * item, returns false.
 */
package app.listeners2;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.main.ReportOptionFunction;
import com.quavotor.whabe.presentation.main.ShareOptionFunction;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PostDetailsMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Function0<Unit> onShareClick;
    public final Function0<Unit> onReportClick;

    /**
     * The concrete option classes are stored as plain Function0 callbacks, so onMenuItemClick only
     * calls invoke on them.
     */
    public PostDetailsMenuListener(ShareOptionFunction shareOption, ReportOptionFunction reportOption) {
        this.onShareClick = shareOption;
        this.onReportClick = reportOption;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Integer valueOf = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.share) {
            this.onShareClick.invoke();
            return true;
        } else if (valueOf == null || valueOf.intValue() != R.id.report) {
            return false;
        } else {
            this.onReportClick.invoke();
            return true;
        }
    }
}
