// Stand-in for FirebaseFunctions (firebase-functions is not served): callable functions answered
// in this process (see HttpsCallableReference), one instance per region.
package com.google.firebase.functions;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFunctions {
    private static final Map<String, FirebaseFunctions> instances = new HashMap<>();
    final String region;

    private FirebaseFunctions(String region) {
        this.region = region;
    }

    public static FirebaseFunctions getInstance() {
        return getInstance("us-central1");
    }

    /**
     * Ignores the app here and below: all apps share one instance per region, unlike Firebase,
     * which keeps instances per app.
     */
    public static FirebaseFunctions getInstance(FirebaseApp app) {
        return getInstance();
    }

    public static FirebaseFunctions getInstance(FirebaseApp app, String regionOrCustomDomain) {
        return getInstance(regionOrCustomDomain);
    }

    public static synchronized FirebaseFunctions getInstance(String regionOrCustomDomain) {
        FirebaseFunctions functions = instances.get(regionOrCustomDomain);
        if (functions == null) {
            functions = new FirebaseFunctions(regionOrCustomDomain);
            instances.put(regionOrCustomDomain, functions);
        }
        return functions;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name);
    }
}
