package com.quavotor.whabe.testing;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.util.Arrays;
import java.util.Comparator;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Android creates the manifest's content providers (Firebase's and AndroidX's initializers) before
 * the Application's onCreate runs; Robolectric doesn't. This shadow of Application.onCreate, which
 * WhabeApp calls first, creates them in their init order, as the system does. On a device an
 * uncaught error of a background thread ends the app's process; here it is printed instead, so a
 * framework thread that can't run under Robolectric (firebase-sessions gets no service binder) does
 * not end the test JVM.
 */
@Implements(Application.class)
public class ProvidersFirstShadow extends ShadowApplication {

    @Implementation
    protected void onCreate() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.err.println("Uncaught in " + thread.getName());
            error.printStackTrace();
        });
        // Each test is a fresh install in a new process: nothing of an earlier test's app stays.
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        common.ViewModelScopeKt.KOIN_APPLICATION = null;
        com.google.firebase.firestore.FirebaseFirestore.clearAllData();
        com.google.firebase.auth.FirebaseAuth.reset();
        java.lang.reflect.Field initializer = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
        initializer.setAccessible(true);
        initializer.set(null, null);
        Application application = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        // A phone has its shared storage mounted, where the app keeps its media (Robolectric's device has
        // none); this install's own, as the other folders of the test are.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(org.robolectric.RuntimeEnvironment.getTempDirectory().create("storage").resolve("emulated/0").toString());
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Installing the app grants the normal permissions of its merged manifest (analytics checks them at start).
        grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS);
        ProviderInfo[] providers = info.providers == null ? new ProviderInfo[0] : info.providers.clone();
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> -p.initOrder));
        for (ProviderInfo provider : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        com.quavotor.whabe.model.ApplicationInfo.INSTANCE.clear();
        com.quavotor.whabe.model.RegistrationInfo.INSTANCE.clear();
    }
}
