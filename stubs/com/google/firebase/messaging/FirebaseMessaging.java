// Stand-in for FirebaseMessaging (the served one asks Google's servers for the token): hands out one
// token for this install, kept in the app's preferences, and passes a newly made token to the app's
// FirebaseMessagingService (onNewToken), as the real one does.
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.List;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            SharedPreferences prefs = preferences();
            String token = prefs.getString("token", null);
            if (token == null) {
                byte[] id = new byte[8];
                byte[] secret = new byte[105];
                SecureRandom random = new SecureRandom();
                random.nextBytes(id);
                random.nextBytes(secret);
                int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
                token = Base64.encodeToString(id, flags) + ":APA91b" + Base64.encodeToString(secret, flags);
                prefs.edit().putString("token", token).commit();
                deliverNewToken(token);
            }
            source.setResult(token);
        });
        return source.getTask();
    }

    /**
     * Only clears the stored token, so the next getToken makes a fresh one; Firebase also revokes
     * the token on its servers.
     */
    public Task<Void> deleteToken() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            preferences().edit().remove("token").commit();
            source.setResult(null);
        });
        return source.getTask();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    private void deliverNewToken(String token) {
        Intent query = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        if (!services.isEmpty()) {
            ComponentName service = new ComponentName(context.getPackageName(), services.get(0).serviceInfo.name);
            context.startService(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).setComponent(service).putExtra("token", token));
        }
    }
}
