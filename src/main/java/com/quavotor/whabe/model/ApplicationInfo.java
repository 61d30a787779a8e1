package com.quavotor.whabe.model;

import android.os.SystemClock;

import com.chibatching.kotpref.pref.BooleanPref;
import com.chibatching.kotpref.pref.StringSetPref;
import com.chibatching.kotpref.pref.StringPref;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import com.chibatching.kotpref.KotprefModel;
import kotlin.jvm.functions.Function0;

/**
 * Preference-backed application state.
 */
public final class ApplicationInfo extends KotprefModel {

    /**
     * The delegates and getters below bind to these entries by index (0 to 8). Inserting or
     * reordering an entry means shifting every matching index.
     */
    public static final KProperty<Object>[] PROPERTIES = new KProperty[]{
            new MutablePropertyReference1Impl(ApplicationInfo.class, "isFirstTime",
                    "isFirstTime()Z", 0),
            new MutablePropertyReference1Impl(ApplicationInfo.class, "isWelcomeSeen",
                    "isWelcomeSeen()Z", 0),
            new MutablePropertyReference1Impl(ApplicationInfo.class, "isOnBoardingSeen",
                    "isOnBoardingSeen()Z", 0),
            new MutablePropertyReference1Impl(ApplicationInfo.class, "registeredUserId",
                    "getRegisteredUserId()Ljava/lang/String;", 0),
            new MutablePropertyReference1Impl(ApplicationInfo.class, "finishFromUserName",
                    "getFinishFromUserName()Z", 0),
            new MutablePropertyReference1Impl(ApplicationInfo.class, "latestNewsVersion",
                    "getLatestNewsVersion()Ljava/lang/String;", 0),
            new MutablePropertyReference1Impl(ApplicationInfo.class, "latestNewsVersionFromRemote",
                    "getLatestNewsVersionFromRemote()Ljava/lang/String;", 0),
            new MutablePropertyReference1Impl(ApplicationInfo.class, "isSkipEnabled",
                    "isSkipEnabled()Z", 0),
            new MutablePropertyReference1Impl(ApplicationInfo.class, "nullSet", "getNullSet()Ljava/util/Set;", 0)
    };

    /**
     * INSTANCE must come before the delegates, because static initializers run in textual order
     * and each delegate is built against it.
     */
    public static final ApplicationInfo INSTANCE = new ApplicationInfo();

    /**
     * The default is true, so a fresh install reads as first run until false is stored.
     */
    public static final BooleanPref firstTimeFlag = new BooleanPref(true, null, false);

    static {
        firstTimeFlag.provideDelegate(INSTANCE, PROPERTIES[0]);
    }

    public static final BooleanPref welcomeSeenFlag = new BooleanPref(false, null, false);

    static {
        welcomeSeenFlag.provideDelegate(INSTANCE, PROPERTIES[1]);
    }

    public static final BooleanPref onBoardingSeenFlag = new BooleanPref(false, null, false);

    static {
        onBoardingSeenFlag.provideDelegate(INSTANCE, PROPERTIES[2]);
    }

    /**
     * The default is the empty string, so getRegisteredUserId returns "" rather than null until a
     * value is stored.
     */
    public static final StringPref registeredUserId = new StringPref("", null, false);

    static {
        registeredUserId.provideDelegate(INSTANCE, PROPERTIES[3]);
    }

    public static final BooleanPref finishFromUserNameFlag = new BooleanPref(false, null, false);

    static {
        finishFromUserNameFlag.provideDelegate(INSTANCE, PROPERTIES[4]);
    }

    public static final StringPref latestNewsVersion = new StringPref("", null, false);

    static {
        latestNewsVersion.provideDelegate(INSTANCE, PROPERTIES[5]);
    }

    public static final StringPref latestNewsVersionFromRemote = new StringPref("", null, false);

    static {
        latestNewsVersionFromRemote.provideDelegate(INSTANCE, PROPERTIES[6]);
    }

    public static final BooleanPref skipEnabledFlag = new BooleanPref(true, null, false);

    static {
        skipEnabledFlag.provideDelegate(INSTANCE, PROPERTIES[7]);
    }

    private ApplicationInfo() {
        super();
    }

    /**
     * This one is built by hand. It is registered in the store's cache under the property name,
     * and its default is a one-element set holding the text "null".
     */
    public static final StringSetPref nullSetProperty;

    static {
        Set set = Collections.singleton("null");
        Intrinsics.checkNotNullExpressionValue(set, "singleton(element)");
        Function0<Set<String>> defaultValue = () -> set;
        StringSetPref property = new StringSetPref(defaultValue, null, false);
        KProperty<Object> kProperty = PROPERTIES[8];
        Intrinsics.checkNotNullParameter(kProperty, "property");
        property.provideDelegate(INSTANCE, kProperty);
        nullSetProperty = property;
    }

    /**
     * Returns the cached holder. It rereads preferences only when no value is held or
     * holder.cachedAt is below cacheTimeout; otherwise preferences are not touched.
     */
    public final Set<String> getCachedValueHolder() {
        return nullSetProperty.getValue(this, PROPERTIES[8]);
    }

    public final String getRegisteredUserId() {
        return (String) registeredUserId.getValue(ApplicationInfo.this, PROPERTIES[3]);
    }

    /**
     * The default is true, so skipping is allowed until false is stored.
     */
    public final boolean isSkipEnabled() {
        return (Boolean) skipEnabledFlag.getValue(ApplicationInfo.this, PROPERTIES[7]);
    }

    public final void setRegisteredUserId(String value) {
        registeredUserId.setValue(ApplicationInfo.this, PROPERTIES[3], value);
    }
}
