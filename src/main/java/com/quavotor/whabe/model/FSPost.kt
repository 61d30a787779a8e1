/*
 * Models a Firestore post holding two images, each with its own vote count, plus tags, categories,
 * a description and a numeric timestamp. The sealed parent has two concrete forms: BasePost, and
 * AdPost, which adds a link and a title. Every constructor parameter has a default, so each
 * subclass gets a no-argument constructor for Firestore to build objects from documents. The
 * companion holds field-name strings for queries, and isPremium checks whether a value lies in the
 * future.
 */
package com.quavotor.whabe.model

import androidx.annotation.Keep

import com.google.firebase.firestore.DocumentId

import java.io.Serializable

/**
 * Firebase Firestore DB's Post object model.
 * This is an abstract class.
 */
@Keep
sealed class FSPost(
    @DocumentId open val id: String = "",
    open val authorID: String? = null,
    open val firstImage: FSImage = FSImage(),
    open val secondImage: FSImage = FSImage(),
    open val tags: List<String> = listOf(),
    open val categories: List<String> = listOf(),
    open val description: String = "",
    open val timestamp: Double = 0.0
) {
    /**
     * Static variables used on Firestore filtering
     */
    companion object {
        const val POST_ID = "postId"
        const val TIMESTAMP = "timestamp"
        const val AUTHOR_ID = "authorID"
        /**
         * The dotted path reaches the votes field nested inside the secondImage map.
         */
        const val SECOND_IMAGE_VOTES = "secondImage.votes"
        const val CATEGORIES = "categories"
    }

    /**
     * Returns true only for a Double or Long greater than the current time in seconds; with now at
     * 1000 s, 1500.0 gives true, while null, an Int or a String always gives false.
     */
    fun isPremium(value: Any?): Boolean {
        when(value) {
            is Double -> {
                // Integer division drops milliseconds, so the comparison uses whole seconds.
                val timestampSec = System.currentTimeMillis()/1000
                return value.toDouble() > timestampSec
            }
            is Long -> {
                val timestampSec = System.currentTimeMillis()/1000
                return value > timestampSec
            }
        }
        return false
    }

    /**
     * Firebase Firestore (FS) Post object model implementation
     */
    @Keep
    data class BasePost(
        @DocumentId override val id: String = "",
        override val authorID: String? = null,
        override val firstImage: FSImage = FSImage(),
        override val secondImage: FSImage = FSImage(),
        override val tags: List<String> = listOf(),
        override val categories: List<String> = listOf(),
        override val description: String = "",
        override val timestamp: Double = 0.0
    ) : FSPost(id, authorID, firstImage, secondImage, tags, categories, description, timestamp)

    /**
     * Unlike BasePost, this form also implements Serializable.
     */
    @Keep
    data class AdPost(
        @DocumentId override val id: String = "",
        override val authorID: String? = null,
        override val firstImage: FSImage = FSImage(),
        override val secondImage: FSImage = FSImage(),
        override val tags: List<String> = listOf(),
        override val categories: List<String> = listOf(),
        override val description: String = "",
        override val timestamp: Double = 0.0,
        val url: String = "",
        val adTitle: String = ""
    ) : FSPost(id, authorID, firstImage, secondImage, tags, categories, description, timestamp), Serializable


}
