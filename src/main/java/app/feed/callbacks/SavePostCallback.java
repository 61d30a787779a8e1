package app.feed.callbacks;

public final class SavePostCallback extends wd.k_2 implements vd.l_2 {
    public final vd.l_2<Boolean, kd.j_2> callback;

    public SavePostCallback(vd.l_2<? super Boolean, kd.j_2> function1) {
        super(1);
        this.callback = (vd.l_2<Boolean, kd.j_2>) function1;
    }

    /**
     * Unboxes the result and forwards it. A null result throws before the wrapped callback runs.
     */
    @Override
    public final Object m(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        this.callback.m(Boolean.valueOf(booleanValue));
        return kd.j_2.a;
    }
}
