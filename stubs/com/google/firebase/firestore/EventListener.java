// Stand-in for Firebase Firestore's EventListener, written for this project.
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

/** Receives a snapshot, or an error, on the main thread. */
public interface EventListener<T> {
    void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}
