package com.quavotor.whabe.model

import androidx.annotation.Keep

import i9.c
import i9.o_2

/**
 * Firestore data model for notifications
 */
@Keep
data class NotificationModel(
    @c val id: String = "",
    val contentId: String = "", // Content ID (post or comment)
    val timestamp: Double = 0.0,
    val type: String = "",
    val votes: Int = 0, // Current votes of this content
    @o_2("isRead") val isRead: Boolean = false,
    val userId: String = "", // The user ID that triggered this notification
    val comment: String = ""
)
