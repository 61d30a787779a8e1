/*
 * Turns plain click events into double-click callbacks for subclasses, using the time of the
 * previous click.
 */
package app.core;

import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener {

    public long lastClickTime;

    public abstract void onDoubleClick(View view);

    // Two clicks within 300 ms count as a double click.
    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "");
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastClickTime < 300) {
            onDoubleClick(view);
            // Resetting to 0 stops a third quick click from counting as a second double click.
            this.lastClickTime = 0L;
        } else {
            this.lastClickTime = currentTimeMillis;
        }
    }
}
