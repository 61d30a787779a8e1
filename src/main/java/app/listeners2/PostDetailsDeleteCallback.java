package app.listeners2;

/**
 * Runs onDeleteClick when invoked. This is the callback handed to the delete dialog.
 */
public final class PostDetailsDeleteCallback extends wd.k_2 implements vd.a_2 {
    public final vd.a_2<kd.j_2> onDeleteClick;

    public PostDetailsDeleteCallback(vd.a_2<kd.j_2> onDeleteClick) {
        super(0);
        this.onDeleteClick = onDeleteClick;
    }

    @Override
    public final Object o() {
        this.onDeleteClick.o();
        return kd.j_2.a;
    }
}
