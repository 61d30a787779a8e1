/*
 * Lets a view be dragged by the finger, keeping the grab offset and drag flag in Ref holders
 * shared with the code that created this listener. Each gesture runs through down, then moves,
 * then up or cancel, and the holders are cleared at its end.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import app.listeners2.PostDetailsHideImageAction;

public final class DragTouchListener implements View.OnTouchListener {

    public final kotlin.jvm.internal.Ref.FloatRef offsetX;
    public final kotlin.jvm.internal.Ref.FloatRef offsetY;
    public final kotlin.jvm.internal.Ref.BooleanRef isDragging;
    public final kotlin.jvm.functions.Function0 onDrag;

    public DragTouchListener(kotlin.jvm.internal.Ref.FloatRef offsetX, kotlin.jvm.internal.Ref.FloatRef offsetY, kotlin.jvm.internal.Ref.BooleanRef isDragging, PostDetailsHideImageAction onDrag) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.isDragging = isDragging;
        this.onDrag = onDrag;
    }

    // Moves the view with the finger; on release or cancel it snaps back to the origin and notifies onDrag.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        kotlin.jvm.internal.Ref.FloatRef offsetX = this.offsetX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(offsetX, "$offsetX");
        kotlin.jvm.internal.Ref.FloatRef offsetY = this.offsetY;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(offsetY, "$offsetY");
        kotlin.jvm.internal.Ref.BooleanRef isDragging = this.isDragging;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isDragging, "$isDragging");
        kotlin.jvm.functions.Function0 onDrag = this.onDrag;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onDrag, "$onDrag");
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE and 3 ACTION_CANCEL; any other
        // action falls through and is still consumed.
        if (action != 0) {
            if (action == 1 || action == 3) {
                isDragging.element = false;
                offsetX.element = 0.0f;
                offsetY.element = 0.0f;
                // The view goes to 0,0 in its parent, not back to where it was before the drag.
                view.setX(0.0f);
                view.setY(0.0f);
                onDrag.invoke();
            } else if (action == 2) {
                if (isDragging.element) {
                    // Example: grabbed at rawX 300 with the view at x 100 gives offset 200; a move
                    // to rawX 350 places the view at 150.
                    view.setX(rawX - offsetX.element);
                    view.setY(rawY - offsetY.element);
                }
                return true;
            }
        } else {
            // Storing the finger-to-view distance keeps the grabbed point under the finger instead
            // of jumping the view's corner to it.
            offsetX.element = rawX - view.getX();
            offsetY.element = rawY - view.getY();
            isDragging.element = true;
        }
        return true;
    }
}
