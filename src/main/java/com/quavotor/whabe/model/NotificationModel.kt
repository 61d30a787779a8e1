package com.quavotor.whabe.model

import androidx.annotation.Keep

import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.PropertyName

/**
 * Firestore data model for notifications
 */
@Keep
data class NotificationModel(
    @DocumentId val id: String = "",
    val contentId: String = "", // Content ID (post or comment)
    val timestamp: Double = 0.0,
    val type: String = "",
    val votes: Int = 0, // Current votes of this content
    @PropertyName("isRead") val isRead: Boolean = false,
    val userId: String = "", // The user ID that triggered this notification
    val comment: String = ""
)
