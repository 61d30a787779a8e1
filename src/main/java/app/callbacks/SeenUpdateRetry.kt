package app.callbacks

/** Adds [seenId] to the seen list of the session's current user. */
internal class SeenUpdateRetry(
    private val session: UsersSession,
    private val seenId: String
) : (Void?) -> Unit {
    /**
     * The set drops a repeated seenId. currentUser must be non-null here.
     */
    override fun invoke(voidResult: Void?) {
        val seenUpdate = session.currentUser!!.seen.toMutableSet()
        seenUpdate.add(seenId)
        session.currentUser = session.currentUser!!.copy(seen = seenUpdate.toList())
    }
}
