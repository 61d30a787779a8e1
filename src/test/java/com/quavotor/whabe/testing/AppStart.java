package com.quavotor.whabe.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app from an intent as the system would: the activity it names, then each activity that
 * one starts, while the main looper and the app's background work run for the given time. The
 * notification permission is granted, as a user who allows it would.
 */
public final class AppStart {

    /** Every intent started along the way, the first one included. */
    public final List<Intent> started = new ArrayList<>();

    /** The activity shown last. */
    public Activity activity;

    public static AppStart run(Intent intent, long millis) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppStart start = new AppStart();
        while (intent != null) {
            start.started.add(intent);
            Class<?> type;
            try {
                type = Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                System.out.println("not in the build yet: " + intent.getComponent().getClassName());
                return start;
            }
            start.activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            intent = null;
            for (long waited = 0; waited < millis && intent == null; waited += 20) {
                idle();
                Thread.sleep(20);
                intent = shadowOf(start.activity).getNextStartedActivity();
            }
            idle();
        }
        return start;
    }

    /** Lets the main looper run what the app's background work posted to it. */
    public static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
    }
}
