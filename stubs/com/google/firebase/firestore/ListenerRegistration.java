// Stand-in for Firebase Firestore's ListenerRegistration, written for this project.
package com.google.firebase.firestore;

/** Returned by addSnapshotListener; remove() stops further events. */
public interface ListenerRegistration {
    void remove();
}
