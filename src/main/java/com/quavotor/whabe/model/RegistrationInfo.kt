package com.quavotor.whabe.model

import com.chibatching.kotpref.KotprefModel
import kotlin.reflect.KProperty

/**
 * What the sign-up steps collect before the account is created (the password kept encrypted),
 * one object for the Kotlin and the Java callers; the Java copy, RegistrationInfo.java, stays out
 * of the build. The Java callers use the delegates with delegatedProperties in this order.
 */
object RegistrationInfo : KotprefModel() {

    @JvmField
    val passwordDelegate = nullableStringPref(null, "password")

    @JvmField
    val nameDelegate = nullableStringPref(null, "name")

    @JvmField
    val usernameDelegate = nullableStringPref(null, "username")

    @JvmField
    val emailDelegate = nullableStringPref(null, "email")

    var password by passwordDelegate

    var name by nameDelegate

    var username by usernameDelegate

    var email by emailDelegate

    @JvmField
    val delegatedProperties: Array<KProperty<Any?>> = arrayOf(
        RegistrationInfo::password, RegistrationInfo::name, RegistrationInfo::username, RegistrationInfo::email
    )

    fun getEmail2(): String? = email
}
