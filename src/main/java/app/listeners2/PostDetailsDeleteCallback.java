/*
 * Runs the wrapped onDeleteClick and returns Unit; PostDetailsOverflowMenuListener wraps its own
 * onDeleteClick in one to hand to the delete dialog.
 */
package app.listeners2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PostDetailsDeleteCallback extends Lambda implements Function0 {
    public final Function0<Unit> onDeleteClick;

    public PostDetailsDeleteCallback(Function0<Unit> onDeleteClick) {
        super(0);
        this.onDeleteClick = onDeleteClick;
    }

    @Override
    public final Object invoke() {
        this.onDeleteClick.invoke();
        return Unit.INSTANCE;
    }
}
