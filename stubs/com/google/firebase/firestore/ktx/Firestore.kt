// Stand-in for Firebase Firestore's Kotlin extensions (firestore.ktx), written for this project.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.DocumentSnapshot

/** The document's contents as a [T], or null when the document does not exist. */
inline fun <reified T : Any> DocumentSnapshot.toObject(): T? = toObject(T::class.java)
