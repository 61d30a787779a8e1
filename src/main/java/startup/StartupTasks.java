package startup;

import android.util.Log;

/**
 * The first work of the process, before Firebase and Koin start: errors that RxJava can no longer
 * deliver to a disposed subscriber (the notification loaders) are logged instead of ending the app.
 */
public final class StartupTasks {

    private StartupTasks() {
    }

    public static void run() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(error -> Log.w("Whabe", "Undelivered RxJava error", error));
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(error -> Log.w("Whabe", "Undelivered RxJava error", error));
    }
}
