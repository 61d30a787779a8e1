package app.listeners2;

/**
 * Callback that does nothing. Use the shared INSTANCE.
 */
public final class NoOpCallback extends wd.k_2 implements vd.a_2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override
    public final Object o() {
        return kd.j_2.a;
    }
}
