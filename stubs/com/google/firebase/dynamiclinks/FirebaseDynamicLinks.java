// Stand-in for FirebaseDynamicLinks (firebase-dynamic-links needs Google's link server): long links
// are built from their parameters here, short links are kept in the app's preferences and map back
// to their long link, and an opened link is read from the intent's data.
package com.google.firebase.dynamiclinks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return getDynamicLink(intent == null ? null : intent.getData());
    }

    /** The data of a dynamic link (long, or short and made here); null for any other URI. */
    public Task<PendingDynamicLinkData> getDynamicLink(Uri uri) {
        TaskCompletionSource<PendingDynamicLinkData> source = new TaskCompletionSource<>();
        PendingDynamicLinkData data = null;
        if (uri != null && uri.isHierarchical()) {
            String longLink = links().getString(uri.toString(), null);
            Uri dynamicLink = longLink != null ? Uri.parse(longLink) : uri;
            String link = dynamicLink.getQueryParameter("link");
            if (link != null) {
                String minimumVersion = dynamicLink.getQueryParameter("amv");
                int version = minimumVersion != null && minimumVersion.matches("\\d{1,9}") ? Integer.parseInt(minimumVersion) : 0;
                data = new PendingDynamicLinkData(Uri.parse(link), version, System.currentTimeMillis());
            }
        }
        PendingDynamicLinkData result = data;
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(result));
        return source.getTask();
    }

    /** Short link -> long link, kept in the app's own preferences. */
    static SharedPreferences links() {
        return FirebaseApp.getInstance().getApplicationContext().getSharedPreferences("firebase_dynamic_links", Context.MODE_PRIVATE);
    }
}
