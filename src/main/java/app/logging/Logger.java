package app.logging;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's error log: a message built from a prefix and the exception's message goes to Logcat
 * under the caller's tag, and the exception to Crashlytics. logging.Logger and app.utils.Logger
 * are this class under the other names some callers import.
 */
public class Logger {

    /** The start of a failure message; name is the listener parameter's name, as in the callers. */
    public static StringBuilder messagePrefix(Exception exception, String name, String prefix) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, name);
        return new StringBuilder(prefix);
    }

    public static StringBuilder startMessage(Exception exception, String name, String prefix) {
        return messagePrefix(exception, name, prefix);
    }

    /** Logs message + the exception's message under tag and records the exception. */
    public static void logError(Exception exception, StringBuilder message, String tag) {
        log(exception, message, tag);
    }

    public static void log(Exception exception, CharSequence message, String tag) {
        Log.e(tag, message.toString() + exception.getMessage());
        try {
            FirebaseCrashlytics.getInstance().recordException(exception);
        } catch (IllegalStateException noFirebaseApp) {
            // Crashlytics is only there once the app has started Firebase.
        }
    }
}
