package app.callbacks

import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the signed-in user's data into the session. */
internal suspend fun UsersSession.authUser(firebaseUser: FirebaseUser) {
    // The Firebase uid is used as the id passed to getUser.
    setNewUser(firebaseUser.uid)
}

/**
 * The block AuthStateListener launches: authUser for the signed-in user. It is the
 * suspend block itself under a class name, so Java can build it.
 */
class AuthUserCoroutine(
    session: UsersSession,
    user: FirebaseUser,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<Any?, Any?, Any?> by authUserBlock(session, user)

@Suppress("UNCHECKED_CAST")
private fun authUserBlock(session: UsersSession, user: FirebaseUser): Function2<Any?, Any?, Any?> {
    val block: suspend CoroutineScope.() -> Unit = { session.authUser(user) }
    return block as Function2<Any?, Any?, Any?>
}
