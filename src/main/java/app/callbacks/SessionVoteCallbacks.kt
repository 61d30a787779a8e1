package app.callbacks

/**
 * After a new voted document was created for a vote: the session's user gets imageId -> postId in
 * its voted map, as UsersSession's own vote updater does.
 */
class VotedPostCallback(
    private val session: UsersSession,
    private val imageId: String,
    private val postId: String
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        synchronized(session) {
            session.currentUser?.let { session.currentUser = it.copy(voted = it.voted + (imageId to postId)) }
        }
    }
}

/** After a new seen document was created: the session's user gets postId in its seen list. */
class SeenPostCallback(
    private val session: UsersSession,
    private val postId: String
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        session.currentUser?.let { session.currentUser = it.copy(seen = it.seen + postId) }
    }
}
