package app.core;

import android.view.MotionEvent;
import android.view.View;

import app.listeners2.PostDetailsHideImageAction;

public final class DragTouchListener implements View.OnTouchListener {

    public final wd.u_2 offsetX;
    public final wd.u_2 offsetY;
    public final wd.t_2 isDragging;
    public final vd.a_2 onDrag;

    public DragTouchListener(wd.u_2 offsetX, wd.u_2 offsetY, wd.t_2 isDragging, PostDetailsHideImageAction onDrag) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.isDragging = isDragging;
        this.onDrag = onDrag;
    }

    // Moves the view with the finger; on release or cancel it snaps back to the origin and notifies onDrag.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        wd.u_2 offsetX = this.offsetX;
        wd.j_2.f(offsetX, "$offsetX");
        wd.u_2 offsetY = this.offsetY;
        wd.j_2.f(offsetY, "$offsetY");
        wd.t_2 isDragging = this.isDragging;
        wd.j_2.f(isDragging, "$isDragging");
        vd.a_2 onDrag = this.onDrag;
        wd.j_2.f(onDrag, "$onDrag");
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1 || action == 3) {
                isDragging.r = false;
                offsetX.r = 0.0f;
                offsetY.r = 0.0f;
                view.setX(0.0f);
                view.setY(0.0f);
                onDrag.o();
            } else if (action == 2) {
                if (isDragging.r) {
                    view.setX(rawX - offsetX.r);
                    view.setY(rawY - offsetY.r);
                }
                return true;
            }
        } else {
            offsetX.r = rawX - view.getX();
            offsetY.r = rawY - view.getY();
            isDragging.r = true;
        }
        return true;
    }
}
