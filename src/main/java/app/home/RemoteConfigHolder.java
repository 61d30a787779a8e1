package app.home;

public final class RemoteConfigHolder {
    public final kd.h_2 configLazy = new kd.h_2<>(ConfigServiceFactory.instance);

    /**
     * Calling getConfig() here creates the lazy config at once. A k9.n_2 listener built from it
     * and the default settings is then registered on config.b.
     */
    public RemoteConfigHolder() {
        DefaultSettingsFactory settingsFactory = DefaultSettingsFactory.instance;
        kd.h_2 lazy = new kd.h_2<>(settingsFactory);
        ha.b_2 config = getConfig();
        k9.n_2 listener = new k9.n_2(config, 3, ((ha.g_2) lazy.getValue()));
        g6.m_2.c(config.b, listener);
    }

    public final ha.b_2 getConfig() {
        return (ha.b_2) configLazy.getValue();
    }
}
