package app.callbacks

import com.google.firebase.auth.FirebaseUser

/** Loads the signed-in user's data into the session. */
internal suspend fun UsersSession.authUser(firebaseUser: FirebaseUser) {
    // The Firebase uid is used as the id passed to getUser.
    setNewUser(firebaseUser.uid)
}
