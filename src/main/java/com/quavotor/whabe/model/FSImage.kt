package com.quavotor.whabe.model

import androidx.annotation.Keep

import java.io.Serializable

/**
 * Firebase Firestore DB's Image object model
 */
@Keep
data class FSImage (val id: String? = null, val votes: Int = 0) : Serializable
