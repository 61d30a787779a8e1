package app.home;

/**
 * Shared singleton. Every o() call builds new settings with builder.a set to zero.
 */
public final class DefaultSettingsFactory extends wd.k_2 implements vd.a_2 {
    public static final DefaultSettingsFactory instance = new DefaultSettingsFactory();

    public DefaultSettingsFactory() {
        super(0);
    }

    @Override
    public final Object o() {
        ha.g_2.a_2 builder = new ha.g_2.a_2();
        builder.a = 0L;
        return new ha.g_2(builder);
    }
}
