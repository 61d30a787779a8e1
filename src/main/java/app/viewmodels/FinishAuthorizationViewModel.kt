package app.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks.SuccessHandler
import app.model.AuthCredential
import app.posts.AuthHolder
import app.posts.SignInManager
import app.posts.UserDataSaver
import app.posts.UsersDatabaseManager
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.model.RegistrationInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The last sign-up step (FinishAuthorizationFragment): sends the e-mail sign-in link and counts
 * down until it may be sent again; tells whether the opened link signed the user in.
 */
class FinishAuthorizationViewModel(
    @JvmField val usersDatabaseManager: UsersDatabaseManager,
    @JvmField val firebaseAuth: FirebaseAuth,
) : ViewModel() {

    /** True once the e-mail link signed the new user in, false when it did not. */
    val createUserSuccessful = MutableLiveData<Boolean>()

    /** Whether the username asked for is free (CheckUserNameJob: no user document has it). */
    @JvmField val isUserNameAvailable = MutableLiveData<Boolean>()

    /** The sign-in manager given by the view-model definition (FeedViewModelDefinition). */
    var signInManager: SignInManager? = null

    /**
     * The form FeedViewModelDefinition builds: the FirebaseAuth comes from the holder, and the
     * sign-in manager is kept.
     */
    constructor(authHolder: AuthHolder, usersDatabaseManager: UsersDatabaseManager, signInManager: SignInManager) :
        this(usersDatabaseManager, authHolder.firebaseAuth) {
        this.signInManager = signInManager
    }

    /**
     * Sends a sign-in link to the credential's e-mail that opens this app; [onSent] runs once it is
     * sent. A failure is only logged.
     */
    fun sendSignInLink(context: Context, credential: AuthCredential.EmailPasswordCredential, onSent: () -> Unit) {
        val settings = ActionCodeSettings.newBuilder()
            .setUrl(LINK_URL)
            .setHandleCodeInApp(true)
            .setAndroidPackageName(context.packageName, true, null)
            .build()
        firebaseAuth.sendSignInLinkToEmail(credential.email ?: "", settings)
            .addOnSuccessListener { onSent() }
            .addOnFailureListener { Log.e("FinishAuthorizationViewModel", "Sign-in link not sent: " + it.message) }
    }

    /** Counts the seconds until the link may be sent again, from [RESEND_SECONDS] down to 0. */
    fun timer(): Flow<Int> = flow {
        for (seconds in RESEND_SECONDS downTo 0) {
            emit(seconds)
            if (seconds > 0) delay(1000)
        }
    }

    /**
     * Posts to [createUserSuccessful] whether the opened e-mail link signed the new user in; the
     * fragment's FinishAuthCreateUser then creates the account from RegistrationInfo, whose
     * username the step saved.
     */
    fun createUserUsingFirebase(username: String?) {
        createUserSuccessful.value = firebaseAuth.currentUser != null
    }

    /**
     * The registration is complete (a Google sign-up needs no e-mail link): the signed-in user is
     * the registered one, the session loads its user document as a log-in does (the e-mail link
     * signed in before the document existed), and the data kept for the link step is cleared.
     */
    fun setAccountVerified() {
        firebaseAuth.currentUser?.let {
            ApplicationInfo.setRegisteredUserId(it.uid)
            signInManager?.let { manager -> usersDatabaseManager.getUser(it.uid).addOnSuccessListener(SuccessHandler(11, UserDataSaver(manager))) }
        }
        ApplicationInfo.finishFromUserNameFlag = false
        RegistrationInfo.password = null
        RegistrationInfo.name = null
        RegistrationInfo.username = null
        RegistrationInfo.email = null
    }

    companion object {
        const val RESEND_SECONDS = 60
        const val LINK_URL = "https://app-host.example/finishSignUp"
    }
}
