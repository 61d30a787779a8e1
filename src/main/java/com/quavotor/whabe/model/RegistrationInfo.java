/*
 * Singleton preference store for the sign-up fields password, name, username and email, built like
 * ApplicationInfo: PROPERTIES holds the property references, INSTANCE is created next, and each
 * string delegate is created with INSTANCE and bound to its PROPERTIES entry in a static block.
 * Only the email has a getter here, read through emailDelegate with its index.
 */
package com.quavotor.whabe.model;

import delegates.StringPreference;

import kotlin.reflect.KProperty;

import reflection.PropertyReference;

import storage.PreferenceStore;

/**
 * Local storage for signUp field
 */
public final class RegistrationInfo extends PreferenceStore {
    /**
     * The static blocks and getEmail refer to entries by position, so the order must stay
     * password, name, username, email.
     */
    public static final KProperty<Object>[] PROPERTIES = new KProperty[]{
            new PropertyReference(RegistrationInfo.class,
                    "password",
                    "getPassword()Ljava/lang/String;"),
            new PropertyReference(RegistrationInfo.class,
                    "name",
                    "getName()Ljava/lang/String;"),
            new PropertyReference(RegistrationInfo.class,
                    "username",
                    "getUsername()Ljava/lang/String;"),
            new PropertyReference(RegistrationInfo.class,
                    "email",
                    "getEmail()Ljava/lang/String;")
    };

    public static final RegistrationInfo INSTANCE = new RegistrationInfo();

    /**
     * Null default, so an unset field reads as null, unlike the strings in ApplicationInfo, which
     * default to "".
     */
    public static final StringPreference passwordDelegate = stringPreference(INSTANCE, null, 7);

    static {
        passwordDelegate.provideDelegate(INSTANCE, PROPERTIES[0]);
    }

    public static final StringPreference nameDelegate = stringPreference(INSTANCE, null, 7);

    static {
        nameDelegate.provideDelegate(INSTANCE, PROPERTIES[1]);
    }

    public static final StringPreference usernameDelegate = stringPreference(INSTANCE, null, 7);

    static {
        usernameDelegate.provideDelegate(INSTANCE, PROPERTIES[2]);
    }

    public static final StringPreference emailDelegate = stringPreference(INSTANCE, null, 7);

    static {
        emailDelegate.provideDelegate(INSTANCE, PROPERTIES[3]);
    }

    private RegistrationInfo() {
        super(0);
    }

    public final String getEmail() {
        // Uses PROPERTIES[3], the email entry; because the default is null, callers can get null
        // back.
        return (String) emailDelegate.getValue(RegistrationInfo.this, PROPERTIES[3]);
    }
}
