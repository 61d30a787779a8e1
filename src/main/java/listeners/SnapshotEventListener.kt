package listeners

/** The app's Firestore snapshot listener, picked by kind (2: a user's notifications). */
typealias SnapshotEventListener<T> = app.callbacks.SnapshotListener<T>
