/*
 * On process start, runs the startup tasks, then turns on Crashlytics collection, then starts Koin
 * by loading modules into a new KoinApplication under a shared lock, and last stores the
 * application context in ViewModelScopeKt. The lock and the KOIN_APPLICATION check let Koin start
 * only once per process.
 */
package com.quavotor.whabe;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.ViewModelScopeKt;

import di.ModuleLoader;
import di.ModuleRegistry;

import org.koin.core.context.GlobalContext;

import java.util.ArrayList;

import org.koin.core.KoinApplication;

import kotlin.jvm.internal.Intrinsics;

import startup.StartupTasks;

public final class WhabeApp extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        StartupTasks.run();
        // Fetches the component from the default FirebaseApp; a null result stops startup with an
        // exception instead of running on without crash reporting.
        FirebaseCrashlytics instance = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (instance == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        instance.setCrashlyticsCollectionEnabled(Boolean.TRUE);
        ArrayList modules = ModuleRegistry.modules;
        ModuleLoader loader = new ModuleLoader(this);
        // The lock makes the null check and the assignment of KOIN_APPLICATION one step, so a
        // second start fails through koinAlreadyStarted instead of replacing the first instance.
        synchronized (ViewModelScopeKt.LOCK) {
            KoinApplication koinApplication = KoinApplication.Companion.init();
            if (ViewModelScopeKt.KOIN_APPLICATION != null) {
                throw ViewModelScopeKt.koinAlreadyStarted("A Koin Application has already been started");
            }
            // Set before the modules load, so KOIN_APPLICATION already holds this Koin while
            // loader.load runs.
            ViewModelScopeKt.KOIN_APPLICATION = koinApplication.getKoin();
            loader.load(koinApplication);
            GlobalContext.INSTANCE.startKoin(koinApplication);
        }

        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        ViewModelScopeKt.appContext = applicationContext.getApplicationContext();

    }
}
