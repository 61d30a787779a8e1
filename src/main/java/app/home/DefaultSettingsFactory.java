package app.home;

/**
 * Shared singleton. Every invoke() call builds new settings with the minimum fetch interval set to zero.
 */
public final class DefaultSettingsFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DefaultSettingsFactory instance = new DefaultSettingsFactory();

    public DefaultSettingsFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder builder = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder();
        builder.setMinimumFetchIntervalInSeconds(0L);
        return builder.build();
    }
}
