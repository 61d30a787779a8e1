package app.home;

/**
 * Shared singleton that supplies the config RemoteConfigHolder creates lazily on first use.
 */
public final class ConfigServiceFactory extends wd.k_2 implements vd.a_2 {
    public static final ConfigServiceFactory instance = new ConfigServiceFactory();

    public ConfigServiceFactory() {
        super(0);
    }

    @Override
    public final Object o() {
        return y7.f_2.d().b(ha.i_2.class).c();
    }
}
