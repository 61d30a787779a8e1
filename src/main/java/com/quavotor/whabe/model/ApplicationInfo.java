/*
 * Singleton store of app flags and strings kept in shared preferences, each exposed through a
 * static delegate bound to the KProperty at the same index in PROPERTIES. Java runs the static
 * fields and blocks top to bottom, so PROPERTIES must exist before INSTANCE, and INSTANCE before
 * each delegate that is created with it and then bound by provideDelegate. Typed getters and
 * setters read and write through a delegate with its matching PROPERTIES entry, while
 * getCachedValueHolder builds and caches a string set read from the preferences.
 */
package com.quavotor.whabe.model;

import android.os.SystemClock;

import delegates.BooleanPreference;
import delegates.CachedProperty;
import delegates.StringPreference;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

import reflection.NullSetProperty;
import reflection.PropertyReference;

import storage.PreferenceStore;
import storage.SharedPrefs;
import storage.StringSetDefaults;

/**
 * Preference-backed application state.
 */
public final class ApplicationInfo extends PreferenceStore {

    /**
     * Index order is a contract: each static block and getter picks an entry by position, so
     * inserting or reordering entries binds delegates to the wrong property names.
     */
    public static final KProperty<Object>[] PROPERTIES = new KProperty[]{
            new PropertyReference(ApplicationInfo.class, "isFirstTime",
                    "isFirstTime()Z"),
            new PropertyReference(ApplicationInfo.class, "isWelcomeSeen",
                    "isWelcomeSeen()Z"),
            new PropertyReference(ApplicationInfo.class, "isOnBoardingSeen",
                    "isOnBoardingSeen()Z"),
            new PropertyReference(ApplicationInfo.class, "registeredUserId",
                    "getRegisteredUserId()Ljava/lang/String;"),
            new PropertyReference(ApplicationInfo.class, "finishFromUserName",
                    "getFinishFromUserName()Z"),
            new PropertyReference(ApplicationInfo.class, "latestNewsVersion",
                    "getLatestNewsVersion()Ljava/lang/String;"),
            new PropertyReference(ApplicationInfo.class, "latestNewsVersionFromRemote",
                    "getLatestNewsVersionFromRemote()Ljava/lang/String;"),
            new PropertyReference(ApplicationInfo.class, "isSkipEnabled",
                    "isSkipEnabled()Z"),
            new NullSetProperty()
    };

    /**
     * Created before any delegate, since each one receives it as owner; while the constructor
     * runs, the delegate fields are still null.
     */
    public static final ApplicationInfo INSTANCE = new ApplicationInfo();

    /**
     * With no stored value this reads true until the flag is written.
     */
    public static final BooleanPreference firstTimeFlag = booleanPreference(INSTANCE, true);

    static {
        firstTimeFlag.provideDelegate(INSTANCE, PROPERTIES[0]);
    }

    public static final BooleanPreference welcomeSeenFlag = booleanPreference(INSTANCE, false);

    static {
        welcomeSeenFlag.provideDelegate(INSTANCE, PROPERTIES[1]);
    }

    public static final BooleanPreference onBoardingSeenFlag = booleanPreference(INSTANCE, false);

    static {
        onBoardingSeenFlag.provideDelegate(INSTANCE, PROPERTIES[2]);
    }

    /**
     * Empty-string default, so a user ID that was never stored reads as "" and not null.
     */
    public static final StringPreference registeredUserId = stringPreference(INSTANCE, "", 6);

    static {
        registeredUserId.provideDelegate(INSTANCE, PROPERTIES[3]);
    }

    public static final BooleanPreference finishFromUserNameFlag = booleanPreference(INSTANCE, false);

    static {
        finishFromUserNameFlag.provideDelegate(INSTANCE, PROPERTIES[4]);
    }

    public static final StringPreference latestNewsVersion = stringPreference(INSTANCE, "", 6);

    static {
        latestNewsVersion.provideDelegate(INSTANCE, PROPERTIES[5]);
    }

    public static final StringPreference latestNewsVersionFromRemote = stringPreference(INSTANCE, "", 6);

    static {
        latestNewsVersionFromRemote.provideDelegate(INSTANCE, PROPERTIES[6]);
    }

    /**
     * Like firstTimeFlag, reads true when nothing is stored.
     */
    public static final BooleanPreference skipEnabledFlag = booleanPreference(INSTANCE, true);

    static {
        skipEnabledFlag.provideDelegate(INSTANCE, PROPERTIES[7]);
    }

    private ApplicationInfo() {
        super(0);
    }

    /**
     * Holds the string-set property for PROPERTIES[8], whose value starts as the one-element set
     * {"null"}.
     */
    public static final CachedProperty nullSetProperty;

    static {
        Set set = Collections.singleton("null");
        Intrinsics.checkNotNullExpressionValue(set, "singleton(element)");
        StringSetDefaults defaultValue = new StringSetDefaults(set);
        // A null key makes getCachedValueHolder fall back to the property name as the preference
        // key.
        CachedProperty property = new CachedProperty(null, defaultValue, false);
        KProperty<Object> kProperty = PROPERTIES[8];
        Intrinsics.checkNotNullParameter(kProperty, "property");
        property.property = kProperty;
        // Added to the store's cache under the name of PROPERTIES[8].
        INSTANCE.cache.put(kProperty.getName(), property);
        nullSetProperty = property;
    }

    /**
     * Rebuilds the cached value when none exists or when cachedAt is below cacheTimeout, and
     * otherwise returns the stored one. Example: on the first call value is null, so the set is
     * read from preferences; with nothing stored it becomes a mutable copy of {"null"}, wrapped
     * with the resolved key and stamped with the current uptime.
     */
    public final CachedProperty.CachedValue getCachedValueHolder() {
        KProperty<Object> kProperty = PROPERTIES[8];
        CachedProperty holder = nullSetProperty;
        holder.getClass();
        Intrinsics.checkNotNullParameter(kProperty, "property");
        CachedProperty.CachedValue c = holder.value;
        if (c == null || holder.cachedAt < cacheTimeout) {
            SharedPrefs prefs = this.getSharedPreferences();
            String key = holder.key;
            String name;
            if (key != null) {
                name = key;
            } else {
                KCallable callable = holder.property;
                if (callable == null) {
                    // Reached only if the property was never assigned; the static block assigns it
                    // for this holder.
                    Intrinsics.throwUninitializedPropertyAccessException("property");
                    throw null;
                }
                name = callable.getName();
            }
            Set stringSet = prefs.getStringSet(name, (Set) null);
            Set set;
            if (stringSet != null) {
                // Copied into a new HashSet because the set returned by SharedPreferences must not
                // be modified; the copy can be changed freely.
                set = new HashSet(stringSet);
            } else {
                set = null;
            }
            if (set == null) {
                // Falls back to a mutable copy of the defaults, so editing the set leaves
                // defaultValue unchanged.
                set = CollectionsKt.toMutableSet(holder.defaultValue.getValues());
            }
            if (key == null) {
                KCallable callable = holder.property;
                if (callable == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("property");
                    throw null;
                }
                key = callable.getName();
            }
            holder.value = holder.new CachedValue(this, set, key);
            // uptimeMillis does not advance during deep sleep and restarts at boot, so cachedAt is
            // only comparable within one boot.
            holder.cachedAt = SystemClock.uptimeMillis();
            c = holder.value;
            Intrinsics.checkNotNull(c);
        }
        return c;
    }

    /**
     * Reads through the delegate with PROPERTIES[3], the entry it was bound to; any other index
     * would use another preference name.
     */
    public final String getRegisteredUserId() {
        return (String) registeredUserId.getValue(ApplicationInfo.this, PROPERTIES[3]);
    }

    public final boolean isSkipEnabled() {
        return (Boolean) skipEnabledFlag.getValue(ApplicationInfo.this, PROPERTIES[7]);
    }

    /**
     * Writes through the same delegate and index as the getter, so the value reads back unchanged.
     */
    public final void setRegisteredUserId(String value) {
        registeredUserId.setValue(ApplicationInfo.this, PROPERTIES[3], value);
    }
}
