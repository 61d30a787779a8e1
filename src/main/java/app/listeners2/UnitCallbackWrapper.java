package app.listeners2;

public final class UnitCallbackWrapper implements e2.b_2.a_2, wd.f_2 {
    public final vd.a_2 callback;

    public UnitCallbackWrapper(vd.a_2 callback) {
        this.callback = callback;
    }

    @Override
    public final kd.a_2<?> a() {
        return this.callback;
    }

    /**
     * Equal to any object implementing both interfaces whose a() returns an equal callback. This
     * matches hashCode, which uses only the callback.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof e2.b_2.a_2) || !(obj instanceof wd.f_2)) {
            return false;
        }
        return wd.j_2.a(this.callback, ((wd.f_2) obj).a());
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}
