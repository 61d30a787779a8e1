/*
 * Groups the objects used for instance id work: the app, the package info helper, the heartbeat
 * and user-agent providers, the installations API in the field named remoteConfig, and an Rpc. All
 * fields are final and set once in the constructor.
 */
package firebase.instanceid.helpers;

import android.content.Context;

import com.google.android.gms.cloudmessaging.Rpc;

import com.google.firebase.installations.FirebaseInstallationsApi;

import com.google.firebase.FirebaseApp;

import com.google.firebase.heartbeatinfo.HeartBeatInfo;

import com.google.firebase.inject.Provider;

import com.google.firebase.platforminfo.UserAgentPublisher;

/**
 * This holds the dependencies for instance id work. The Rpc is built here from the app's
 * context rather than passed in.
 */
public final class FirebaseSetup {
    public final FirebaseApp app;
    public final PackageInfoHelper packageInfo;
    public final Rpc contextHelper;
    /**
     * The providers are stored rather than called, so their values are fetched only when a user of
     * this object asks for them.
     */
    public final Provider<HeartBeatInfo> heartbeatProvider;
    public final Provider<UserAgentPublisher> userAgentProvider;
    public final FirebaseInstallationsApi remoteConfig;

    public FirebaseSetup(FirebaseApp app, PackageInfoHelper packageInfo, Provider<HeartBeatInfo> heartbeatProvider, Provider<UserAgentPublisher> userAgentProvider, FirebaseInstallationsApi remoteConfig) {
        // The application context, not any caller context, goes to the Rpc, so the helper lives as
        // long as the app.
        Context context = app.getApplicationContext();
        Rpc contextHelper = new Rpc(context);
        this.app = app;
        this.packageInfo = packageInfo;
        this.contextHelper = contextHelper;
        this.heartbeatProvider = heartbeatProvider;
        this.userAgentProvider = userAgentProvider;
        this.remoteConfig = remoteConfig;
    }
}
