/*
 * Models a user document read from Firestore, with the document id injected into id and every
 * field defaulted so a no-argument deserializer can build it. getItemsForSignUp produces the
 * initial write payload, isPremium compares the stored expiry with the clock, and the companion
 * constants name the stored fields.
 */
package com.quavotor.whabe.model

import androidx.annotation.Keep
import com.google.firebase.firestore.DocumentId

/**
 * votedPostsIds defaults to the keys of voted at construction, so it mirrors voted only when not
 * supplied separately.
 */
@Keep
data class UserData(
    @field:DocumentId val id: String = "",
    val email: String = "",
    val name: String = "",
    val userName: String = "",
    val userNameLow: String? = null,
    val bio: String? = null,
    val profilePicture: String? = null,
    val posts: List<String> = listOf(),
    val saved: List<String> = listOf(),
    val seen: List<String> = listOf(),
    val voted: Map<String, String> = mapOf(),
    val blockedUser: List<String> = listOf(),
    val followers: List<String> = listOf(),
    val following: List<String> = listOf(),
    val categories: Map<String, Double> = mapOf(),
    val votedPostsIds: List<String> = voted.keys.toList(),
    val premiumExpired: Double? = null,
) {

    /**
     * Only four fields go into the sign-up map, and a missing userNameLow falls back to
     * lowercasing userName, so "Alice" becomes "alice".
     */
    fun getItemsForSignUp(): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map[EMAIL] = email
        map[USERNAME] = userName
        map[NAME] = name
        map[USERNAME_LOW] = userNameLow ?: userName.lowercase()
        return map
    }

    fun isPremium(): Boolean {
        // premiumExpired holds an expiry time in epoch seconds
        return premiumExpired?.let {
            // Integer division truncates the millisecond clock to whole seconds, so an expiry
            // equal to the current second counts as expired.
            it > (System.currentTimeMillis() / 1000)
        } ?: false
    }

    /**
     * Each constant spells a property name, so it serves as a field path, and PREMIUM points at
     * premiumExpired.
     */
    companion object {
        const val EMAIL = "email"
        const val USERNAME = "userName"
        const val USERNAME_LOW = "userNameLow"
        const val NAME = "name"
        const val POSTS = "posts"
        const val SAVED = "saved"
        const val VOTED = "voted"
        const val BLOCKED_USER = "blockedUser"
        const val FOLLOWERS = "followers"
        const val FOLLOWING = "following"
        const val PROFILE_PICTURE = "profilePicture"
        const val BIO = "bio"
        const val PREMIUM = "premiumExpired"
        const val SEEN = "seen"
    }
}
