package app.feed.callbacks;

public final class BooleanCallbackAdapter extends wd.k_2 implements vd.l_2 {
    public final vd.l_2<Boolean, kd.j_2> callback;

    public BooleanCallbackAdapter(vd.l_2<? super Boolean, kd.j_2> function1) {
        super(1);
        this.callback = (vd.l_2<Boolean, kd.j_2>) function1;
    }

    /**
     * Unboxes and forwards the value. A null or non-Boolean argument throws before the wrapped
     * callback runs.
     */
    @Override
    public final Object m(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        this.callback.m(Boolean.valueOf(booleanValue));
        return kd.j_2.a;
    }
}
