package app.listeners2;

/**
 * Shared supplier that always returns Boolean.FALSE.
 */
public final class FalseSupplier extends wd.k_2 implements vd.a_2 {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    public FalseSupplier() {
        super(0);
    }

    @Override
    public final Object o() {
        return Boolean.FALSE;
    }
}
