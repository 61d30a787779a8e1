/*
 * Supplies the shared FirebaseRemoteConfig instance on each invoke(); RemoteConfigHolder hands the
 * single instance field to kotlin.LazyKt.lazy as its initializer.
 */
package app.home;

public final class ConfigServiceFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConfigServiceFactory instance = new ConfigServiceFactory();

    public ConfigServiceFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
    }
}
