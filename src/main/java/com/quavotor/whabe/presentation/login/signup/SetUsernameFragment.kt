/*
 * Shows the sign-up step where a username is picked. It builds its view by hand from required
 * child views and wires the two taps to a click dispatcher and to back navigation. When the view
 * exists, onViewCreated restores the credential passed under "SignUpData" and observes two
 * view-model LiveData streams through external handlers. The binding is a lateinit field set in
 * onCreateView, so onViewCreated and saveUsernameAndNavigate can only run after it. Loader
 * visibility is not held here: it is posted as a fragment result under "loader_id", and the
 * companion stores the entered name globally before moving to the finish-authorization screen.
 */
package com.quavotor.whabe.presentation.login.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import login.handlers.BaseFragment
import com.google.android.gms.internal.firebase_auth_api.xd_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quavotor.whabe.R
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.model.RegistrationInfo
import extensions.applyHint
import extensions.disableError
import app.listeners.ClickDispatcher
import app.signup.username.SetUsernameStateHandler
import app.signup.username.UsernameSubmitHandler
import app.utils.CoreHelper
import app.model.AuthCredential
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodels.UsernameViewModel

class SetUsernameFragment : BaseFragment() {

    val viewModel: UsernameViewModel by viewModel()

    /**
     * Posts the boolean under "loader_id" through the parent fragment's own parentFragmentManager,
     * so the listener sits one level above the parent; when there is no parent fragment nothing is
     * posted.
     */
    fun setLoading(value: Boolean) {
        parentFragment?.apply {
            parentFragmentManager.setFragmentResult(
                "loader_id",
                bundleOf("loader_id" to value)
            )
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * the companion's save path needs the view to have been created.
     */
    lateinit var binding: xd_2

    /**
     * Creates and configures the view for SetUsernameFragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent and attachToRoot false; the fragment framework adds the returned
        // root to the container.
        val view = layoutInflater.inflate(
            R.layout.fragment_set_username,
            null,
            false
        )
        // Every child view is required; a missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val back = ViewBindings.findChildViewById<TextView>(view, R.id.back)
            ?: missingView(R.id.back)
        val errorText = ViewBindings.findChildViewById<TextView>(view, R.id.errorText)
            ?: missingView(R.id.errorText)
        val nextBtn = ViewBindings.findChildViewById<Button>(view, R.id.nextBtn)
            ?: missingView(R.id.nextBtn)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: missingView(R.id.title)
        val username = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.username)
            ?: missingView(R.id.username)
        val usernameContainer = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.usernameContainer)
            ?: missingView(R.id.usernameContainer)
        // The root cast requires the layout's top element to be a ConstraintLayout; the found
        // views are passed in the order they were looked up.
        binding = xd_2(
            view as ConstraintLayout,
            back,
            errorText,
            nextBtn,
            title,
            username,
            usernameContainer,
            2
        )
        // The title is two string resources, colored black and primary green, joined as markup and
        // then rendered by CoreHelper.fromHtml.
        val s = requireContext().getString(R.string.pick_a)
        val s1 = requireContext().getString(R.string.username)
        val titleTxt = CoreHelper.colorText(
            s,
            requireContext().getColor(R.color.black)
        ) + CoreHelper.colorText(
            s1,
            requireContext().getColor(R.color.primary_green)
        )
        (binding.w as TextView).text = CoreHelper.fromHtml(titleTxt)
        with(binding) {
            with(x as TextInputEditText) {
                applyHint(R.string.username)
            }
            with(y as TextInputLayout) {
                disableError()
            }
            with(v as Button) {
                // The username is checked (ClickDispatcher 13); UsernameSubmitHandler then saves it
                // and navigates.
                setOnClickListener {
                    ClickDispatcher(
                        this@SetUsernameFragment,
                        13, binding
                    ).onClick(it)
                }
            }
            with(t as TextView) {
                // This listener posts the loader-off result and navigates back.
                setOnClickListener {
                    // Sends loader-off before popping, so a loader left on by a pending submit
                    // does not outlive this screen.
                    setLoading(false)
                    navController.popBackStack()
                }
            }
        }
        return binding.root
    }

    /**
     * Sets up the observers after the view is created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no "SignUpData" entry, viewModel.user keeps its current value; a
        // value of another type fails the cast with ClassCastException. saveUsernameAndNavigate
        // writes this same key for credentials that are not Google ones.
        val value = arguments?.get("SignUpData")
        if (value != null)
            viewModel.user = value as AuthCredential
        with(binding) {

            // Both observers are bound to viewLifecycleOwner, so they detach when this view is
            // destroyed and are added again for each new view; the submit handler also receives
            // the binding.
            viewModel.isUsernameTaken.observe(
                viewLifecycleOwner,
                UsernameSubmitHandler(
                    this@SetUsernameFragment,
                    this
                )
            )

            viewModel.usernameState.observe(viewLifecycleOwner, SetUsernameStateHandler(this@SetUsernameFragment))

        }
    }

    companion object {

        /**
         * Saves the entered username and navigates to the next screen based on credential type
         */
        fun saveUsernameAndNavigate(
            fragment: SetUsernameFragment,
            credential: AuthCredential
        ) {
            // The text is read as typed, with no trimming, and stored in the shared
            // RegistrationInfo.
            val username = (fragment.binding.x as TextInputEditText).text.toString()
            RegistrationInfo.username = username
            val bundle = Bundle().apply {
                // Google credentials pass only a boolean flag. Any other credential also sets the
                // global finishFromUserNameFlag and is put in the bundle as a Parcelable under
                // "SignUpData".
                if (credential is AuthCredential.GoogleAccountCredential) {
                    putBoolean("signup_from_google", true)
                } else {
                    ApplicationInfo.finishFromUserNameFlag = true
                    putParcelable("SignUpData", credential)
                }
            }

            // Hide loader and navigate to Finish Authorization
            fragment.setLoading(false)
            // Null NavOptions leaves the options defined on the action itself in effect.
            fragment.navController.navigate(
                R.id.action_setUsernameFragment_to_finishAuthorizationFragment,
                bundle,
                null
            )
        }

        const val DEFAULT_VALUE = 0
    }
}
