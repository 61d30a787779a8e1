package app.listeners

import app.feed.callbacks.BaseFeedViewModel
import app.model.Post
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import tasks.PostUpdateListener

/**
 * Keeps a shown post up to date while its document is listened to (the feed's vote listener):
 * each new snapshot replaces the post in the view model's list, as PostUpdateListener does. A
 * failed snapshot (null) changes nothing.
 */
class ListenerCallback(
    private val post: Post?,
    private val previous: Post?,
    private val viewModel: BaseFeedViewModel,
    private val kind: Int
) : EventListener<DocumentSnapshot> {
    override fun onEvent(snapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        if (snapshot == null) return
        PostUpdateListener(post, previous, viewModel, kind).onSuccess(snapshot)
    }
}
