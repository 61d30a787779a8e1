package startflow

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.presentation.start.StartActivity
import extensions.navigate
import extensions.openSignUp

/**
 * Opens what a link points at: a shared post (…/post?id=) or account (…/account?id=) on the main
 * screen; an e-mail sign-in link finishes the registration on the sign-up screens.
 */
class DeepLinkSuccessHandler(
    private val activity: StartActivity,
    private val intent: Intent
) : OnSuccessListener<PendingDynamicLinkData?> {

    override fun onSuccess(data: PendingDynamicLinkData?) {
        val link: Uri = data?.link ?: intent.data ?: return activity.setLoaderVisible(false)
        val id = link.getQueryParameter("id")
        when {
            link.lastPathSegment == "post" && id != null -> activity.navigate(true, Bundle().apply { putString("postId", id) })
            link.lastPathSegment == "account" && id != null -> activity.navigate(true, Bundle().apply { putString("account_id", id) })
            activity.getViewModel.usersSession.firebaseAuth.isSignInWithEmailLink(link.toString()) ->
                activity.getViewModel.handleAuthorizationLink(link, {
                    // Signed in by the link: the finish step now creates the account.
                    ApplicationInfo.finishFromUserNameFlag = false
                    activity.openSignUp("from_deep_link_success")
                }) {
                    activity.openSignUp("from_deep_link_error")
                }
            else -> activity.setLoaderVisible(false)
        }
    }
}
