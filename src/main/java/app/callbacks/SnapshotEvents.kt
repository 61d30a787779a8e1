package app.callbacks

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException

/** One event of a document listener written as a lambda (see the SnapshotListener function). */
class SnapshotEvent(val snapshot: DocumentSnapshot?, val error: FirebaseFirestoreException?) {
    /** Runs block with the document when there was no error and the document exists. */
    fun ifDoc(block: (DocumentSnapshot) -> Unit) {
        if (error == null && snapshot != null && snapshot.exists()) block(snapshot)
    }
}

/** A document listener written as a lambda over its events. */
fun SnapshotListener(onEvent: (SnapshotEvent) -> Unit): EventListener<DocumentSnapshot> =
    EventListener { value, error -> onEvent(SnapshotEvent(value, error)) }
