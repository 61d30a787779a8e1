package com.quavotor.whabe.model

import android.content.Context
import com.chibatching.kotpref.KotprefModel
import kotlin.reflect.KProperty

/**
 * Preference-backed application state, one object for the Kotlin and the Java callers (the Java
 * copy of this class, ApplicationInfo.java, stays out of the build). The signed-in user's id is
 * one preference, read under the names its callers use.
 */
object ApplicationInfo : KotprefModel() {

    /** The onboarding-seen preference, read directly by MainActivity. */
    @JvmField
    val onBoardingCompletedDelegate = booleanPref(false, "isOnBoardingSeen")

    /** The default is true, so a fresh install reads as first run until false is stored. */
    var isFirstTime by booleanPref(true, "isFirstTime")

    var welcomeSeenFlag by booleanPref(false, "isWelcomeSeen")

    var onBoardingSeenFlag by onBoardingCompletedDelegate

    /** The default is the empty string: no user is registered on this device. */
    private var storedUserId by stringPref("", "registeredUserId")

    /** Set when the username step is done and the e-mail link is still to be opened. */
    var finishFromUserNameFlag by booleanPref(false, "finishFromUserName")

    var latestNewsVersion by stringPref("", "latestNewsVersion")

    var latestNewsVersionFromRemote by stringPref("", "latestNewsVersionFromRemote")

    /** The default is true, so skipping is allowed until false is stored. */
    var skipEnabledFlag by booleanPref(true, "isSkipEnabled")

    /** Set when the user skips the welcome screen as a guest. */
    var guestMode by booleanPref(false, "isGuestMode")

    /** The ids of the predefined posts; the default is a one-element set holding "null". */
    val predefinedPosts by stringSetPref("predefinedPosts") { setOf("null") }

    @JvmField
    val delegatedProperties: Array<KProperty<*>> = arrayOf(
        ApplicationInfo::isFirstTime, ApplicationInfo::welcomeSeenFlag, ApplicationInfo::onBoardingSeenFlag
    )

    var userId: String
        get() = storedUserId
        set(value) {
            storedUserId = value
        }

    val registeredUserId: String
        @JvmName("registeredUserIdValue") get() = storedUserId

    val registeredUserId2: String
        @JvmName("registeredUserId2Value") get() = storedUserId

    fun getRegisteredUserId(): String = storedUserId

    fun getRegisteredUserId2(): String = storedUserId

    fun setRegisteredUserId(value: String) {
        storedUserId = value
    }

    val appContext: Context
        get() = context

    fun applicationContext(): Context = context

    val isSkipEnabled: Boolean
        get() = skipEnabledFlag

    fun isSkipEnabled2(): Boolean = skipEnabledFlag

    fun isGuestMode(): Boolean = guestMode

    /** Registration is unfinished while the e-mail link of the username step is awaited. */
    val isRegistrationCompleted: Boolean
        get() = !finishFromUserNameFlag

    val isOnBoardingNeeded: Boolean
        get() = !onBoardingSeenFlag

    val cachedValueHolder: MutableSet<String>
        get() = predefinedPosts
}
