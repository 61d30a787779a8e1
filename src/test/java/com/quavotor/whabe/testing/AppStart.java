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
        return run(intent, millis, true);
    }

    /** With follow false, only the first activity runs: the next intent it starts is recorded. */
    public static AppStart run(Intent intent, long millis, boolean follow) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A device has an id; Robolectric's has none until it is given one.
        android.provider.Settings.Secure.putString(application.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-1");
        AppStart start = new AppStart();
        while (intent != null) {
            start.started.add(intent);
            if (!follow && start.activity != null) {
                return start;
            }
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

    /** A fresh start from the launcher, once the welcome screen is shown (a slow machine takes longer). */
    public static com.quavotor.whabe.presentation.start.StartActivity welcome() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(),
                com.quavotor.whabe.presentation.start.StartActivity.class.getName());
        com.quavotor.whabe.presentation.start.StartActivity activity =
                (com.quavotor.whabe.presentation.start.StartActivity) run(launch, 1000).activity;
        waitFor(() -> onWelcome(activity));
        return activity;
    }

    private static boolean onWelcome(com.quavotor.whabe.presentation.start.StartActivity activity) {
        androidx.navigation.NavController navigation = extensions.ActivityNavigationKt.getNavController(activity);
        return navigation != null && navigation.getCurrentDestination() != null
                && navigation.getCurrentDestination().getId() == com.quavotor.whabe.R.id.welcomeFragment;
    }

    /** Lets the app run until the condition holds (15 s at most); whether it came to hold. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        boolean met = condition.getAsBoolean();
        for (int waited = 0; waited < 15000 && !met; waited += 20) {
            idle();
            Thread.sleep(20);
            met = condition.getAsBoolean();
        }
        return met;
    }

    /** Waits for a task of the stand-ins while the main looper runs. */
    public static <T> T await(com.google.android.gms.tasks.Task<T> task) throws Exception {
        for (int waited = 0; !task.isComplete() && waited < 5000; waited += 10) {
            idle();
            Thread.sleep(10);
        }
        if (task.getException() != null) {
            throw task.getException();
        }
        return task.getResult();
    }

    /**
     * A user who signed up earlier and is signed in on this device: the account in the sign-in
     * stand-in, its document in the users collection, and the registered id the app keeps.
     */
    public static String signedInUser(String email, String userName) throws Exception {
        com.google.firebase.auth.FirebaseAuth auth = com.google.firebase.auth.FirebaseAuth.getInstance();
        String uid = await(auth.createUserWithEmailAndPassword(email, "password1")).getUser().getUid();
        java.util.Map<String, Object> user = new java.util.HashMap<>();
        user.put("email", email);
        user.put("name", userName);
        user.put("userName", userName);
        user.put("userNameLow", userName.toLowerCase());
        await(com.google.firebase.firestore.FirebaseFirestore.getInstance()
                .collection("whabe/rootReleaseDocument/users").document(uid).set(user));
        com.quavotor.whabe.model.ApplicationInfo.INSTANCE.setRegisteredUserId(uid);
        RuntimeEnvironment.getApplication().getSharedPreferences("currentUser", 0).edit()
                .putString("user", "{\"id\":\"" + uid + "\",\"email\":\"" + email + "\",\"userName\":\"" + userName + "\"}").commit();
        return uid;
    }

    /** The colour the window shows at the middle of the view, drawn as the screen draws it (native graphics). */
    public static int seen(android.view.View view) {
        android.view.View root = view.getRootView();
        android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(screen));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return screen.getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    /** Lets the main looper run what the app's background work posted to it. */
    public static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
    }
}
