/*
 * Handles the buttons of a dialog shown over the new-post screen, either moving on to the terms
 * screen or just closing.
 */
package app.listeners2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.core.LegalDocument
import app.navigation.mainNavController
import com.quavotor.whabe.R
import com.quavotor.whabe.presentation.main.MainActivity
import com.quavotor.whabe.presentation.main.NewPostFragment

/**
 * Action 0 opens the terms screen; any other value only closes. Both paths dismiss the dialog and
 * clear the loader first.
 */
class PolicyDialogClickListener(
    private val dialog: Dialog,
    private val fragment: NewPostFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
                fragment.setLoader(false)

                // The terms destination gets the document to show under the "PolicyType" key, here
                // LegalDocument.TERMS_OF_SERVICE, through action_newPostFragment_to_termsFragment.
                val bundle = Bundle()
                bundle.putParcelable("PolicyType", LegalDocument.TERMS_OF_SERVICE)

                (fragment.activity as MainActivity).mainNavController().navigate(
                    R.id.action_newPostFragment_to_termsFragment,
                    bundle,
                    null
                )
            }

            else -> {
                // Any action value other than 0, such as 1 or -1, takes this close-only path.
                dialog.dismiss()
                fragment.setLoader(false)
            }
        }
    }
}
