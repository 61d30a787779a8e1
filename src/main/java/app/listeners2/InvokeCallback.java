package app.listeners2;

/**
 * Runs the wrapped action on every call and always returns kd.j_2.a.
 */
public final class InvokeCallback extends wd.k_2 implements vd.a_2 {
    public final vd.a_2<kd.j_2> action;

    public InvokeCallback(vd.a_2<kd.j_2> action) {
        super(0);
        this.action = action;
    }

    @Override
    public final Object o() {
        this.action.o();
        return kd.j_2.a;
    }
}
