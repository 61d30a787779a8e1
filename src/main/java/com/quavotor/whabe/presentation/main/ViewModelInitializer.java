/*
 * Resolves AccountSettingsViewModel for an activity through Koin. invoke takes the activity's
 * ViewModelStore, default creation extras and Koin scope and passes them to resolveViewModel with
 * no key, qualifier or parameters. MainActivity wraps it in a Lazy, so it runs on the first
 * getViewModel call, and the store returns the same instance across configuration changes.
 */
package com.quavotor.whabe.presentation.main;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.scope.Scope;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;

import app.viewmodels.AccountSettingsViewModel;

public final class ViewModelInitializer extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public ViewModelInitializer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ComponentActivity activity = this.activity;
        ViewModelStore owner = activity.getViewModelStore();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(activity);
        KClass kClass = Reflection.getOrCreateKotlinClass(AccountSettingsViewModel.class);
        return GetViewModelKt.resolveViewModel(kClass, owner, null, extras, null, scope, null);
    }

}
