package com.quavotor.whabe.model;

import com.chibatching.kotpref.pref.StringNullablePref;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import com.chibatching.kotpref.KotprefModel;

/**
 * Local storage for signUp field
 */
public final class RegistrationInfo extends KotprefModel {
    /**
     * The delegates and getEmail bind to these entries by index. Keep the indexes in step when
     * editing this list.
     */
    public static final KProperty<Object>[] PROPERTIES = new KProperty[]{
            new MutablePropertyReference1Impl(RegistrationInfo.class,
                    "password",
                    "getPassword()Ljava/lang/String;", 0),
            new MutablePropertyReference1Impl(RegistrationInfo.class,
                    "name",
                    "getName()Ljava/lang/String;", 0),
            new MutablePropertyReference1Impl(RegistrationInfo.class,
                    "username",
                    "getUsername()Ljava/lang/String;", 0),
            new MutablePropertyReference1Impl(RegistrationInfo.class,
                    "email",
                    "getEmail()Ljava/lang/String;", 0)
    };

    /**
     * INSTANCE must precede the delegates, since static fields initialize in textual order.
     */
    public static final RegistrationInfo INSTANCE = new RegistrationInfo();

    /**
     * The default is null, so an unset field reads as null rather than empty. Callers of getEmail
     * must handle null.
     */
    public static final StringNullablePref passwordDelegate = new StringNullablePref(null, null, false);

    static {
        passwordDelegate.provideDelegate(INSTANCE, PROPERTIES[0]);
    }

    public static final StringNullablePref nameDelegate = new StringNullablePref(null, null, false);

    static {
        nameDelegate.provideDelegate(INSTANCE, PROPERTIES[1]);
    }

    public static final StringNullablePref usernameDelegate = new StringNullablePref(null, null, false);

    static {
        usernameDelegate.provideDelegate(INSTANCE, PROPERTIES[2]);
    }

    public static final StringNullablePref emailDelegate = new StringNullablePref(null, null, false);

    static {
        emailDelegate.provideDelegate(INSTANCE, PROPERTIES[3]);
    }

    private RegistrationInfo() {
        super();
    }

    public final String getEmail() {
        return (String) emailDelegate.getValue(RegistrationInfo.this, PROPERTIES[3]);
    }
}
