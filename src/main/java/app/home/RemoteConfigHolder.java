package app.home;

public final class RemoteConfigHolder {
    public final kotlin.Lazy configLazy = kotlin.LazyKt.lazy(ConfigServiceFactory.instance);

    /**
     * Calling getConfig() here creates the lazy config at once. The default settings are then applied
     * to it with setConfigSettingsAsync.
     */
    public RemoteConfigHolder() {
        DefaultSettingsFactory settingsFactory = DefaultSettingsFactory.instance;
        kotlin.Lazy lazy = kotlin.LazyKt.lazy(settingsFactory);
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = getConfig();
        config.setConfigSettingsAsync((com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings) lazy.getValue());
        // The in-app values, used until a fetch brings others.
        config.setDefaultsAsync(com.quavotor.whabe.R.xml.remote_config_defaults);
    }

    public final com.google.firebase.remoteconfig.FirebaseRemoteConfig getConfig() {
        return (com.google.firebase.remoteconfig.FirebaseRemoteConfig) configLazy.getValue();
    }
}
