package app.feed.callbacks;

/**
 * Adapts a Boolean callback to this function type.
 */
public final class BooleanCallbackWrapper extends wd.k_2 implements vd.l_2 {
    public final vd.l_2<Boolean, kd.j_2> callback;

    public BooleanCallbackWrapper(vd.l_2<? super Boolean, kd.j_2> function1) {
        super(1);
        this.callback = (vd.l_2<Boolean, kd.j_2>) function1;
    }

    @Override
    public final Object m(Object p0) {
        // Unboxing throws NullPointerException on a null input.
        boolean booleanValue = ((Boolean) p0).booleanValue();
        callback.m(Boolean.valueOf(booleanValue));
        return kd.j_2.a;
    }
}
