package firebase.instanceid.helpers;

import android.content.Context;

import clients.ContextClient;

import config.RemoteConfig;

import core.FirebaseApp;

import heartbeat.HeartbeatInfo;

import inject.Provider;

import useragent.UserAgentInfo;

/**
 * This holds the dependencies for instance id work. The ContextClient is built here from the app's
 * context rather than passed in.
 */
public final class FirebaseSetup {
    public final FirebaseApp app;
    public final PackageInfoHelper packageInfo;
    public final ContextClient contextHelper;
    public final Provider<HeartbeatInfo> heartbeatProvider;
    public final Provider<UserAgentInfo> userAgentProvider;
    public final RemoteConfig remoteConfig;

    public FirebaseSetup(FirebaseApp app, PackageInfoHelper packageInfo, Provider<HeartbeatInfo> heartbeatProvider, Provider<UserAgentInfo> userAgentProvider, RemoteConfig remoteConfig) {
        int counter = ContextClient.counter;
        // The app is checked before its context is read, and the same check precedes reads of
        // options in getSenderId.
        app.checkNotDeleted();
        Context context = app.context;
        ContextClient contextHelper = new ContextClient(context);
        this.app = app;
        this.packageInfo = packageInfo;
        this.contextHelper = contextHelper;
        this.heartbeatProvider = heartbeatProvider;
        this.userAgentProvider = userAgentProvider;
        this.remoteConfig = remoteConfig;
    }
}
