package com.quavotor.whabe.presentation.login.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import login.handlers.BaseFragment
import com.quavotor.whabe.R
import app.databinding.FinishAuthorizationBinding as FragmentFinishAuthorizationBinding
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.model.RegistrationInfo
import app.model.AuthCredential as SignUpData
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import app.signup.username.FinishAuthCreateUser
import app.signup.username.ResendTimerCoroutine
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodels.FinishAuthorizationViewModel

class FinishAuthorizationFragment : BaseFragment() {
    companion object {
        const val ZERO = 0

    }
    lateinit var binding: FragmentFinishAuthorizationBinding
    val viewModel : FinishAuthorizationViewModel by viewModel()

    /**
     * This fragment lives inside the NavHostFragment, whose parent manager is the activity's
     * supportFragmentManager listening on "loader_id". Without a parent fragment the call silently
     * does nothing.
     */
    private fun setLoaderVisible(visible: Boolean) {
        parentFragment
            ?.parentFragmentManager
            ?.setFragmentResult(
                "loader_id",
                bundleOf("loader_id" to visible)
            )
    }

    /**
     * The loader is hidden first so the overlay does not stay over the error screen.
     */
    fun navigateToErrorScreen() {
        setLoaderVisible(false)
        navController.navigate(
            R.id.action_finishAuthorizationFragment_to_errorAuthorizationFragment
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFinishAuthorizationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.messageText.text =
            requireContext().getString(R.string.finish_message, RegistrationInfo.email)

        // There are three paths: the username flow sends an email link, a Google sign-up counts as
        // verified, and anything else creates the user directly.
        if (ApplicationInfo.finishFromUserNameFlag.equals(true)) {
            // handle the email verification
            sendVerificationEmail()
            binding.resend.setOnClickListener() {
                sendVerificationEmail()
            }
        } else {
            val fromGoogleSignUp = arguments?.getBoolean("signup_from_google") == true
            if (fromGoogleSignUp) {
                // The user signed up via Google – treat it as verified immediately.
                showGoogleSignupSuccess()
            } else {
                // The loader stays on until the create result arrives. Both outcomes turn it off,
                // the failure path through navigateToErrorScreen.
                setLoaderVisible(true)
                showResendButton()

                // Create the user when the fragment is created
                viewModel.createUserUsingFirebase(RegistrationInfo.username)

                // Observe to be notified when it returns; navigate accordingly
                // (FinishAuthCreateUser finishes the account, ending in showGoogleSignupSuccess)
                viewModel.createUserSuccessful.observe(viewLifecycleOwner) { success ->
                    FinishAuthCreateUser(this).invoke(success)
                }
            }

        }
    }

    private fun sendVerificationEmail() {
        // Without the "SignUpData" argument no link can be sent, so the error screen is shown. A
        // SignUpData that is not EmailAndPassword makes the cast throw.
        val registerFromGoogleData: Any? = arguments?.get("SignUpData")
        if(registerFromGoogleData != null) {
            val context = requireContext()
            val emailCred = registerFromGoogleData as SignUpData.EmailPasswordCredential
            // Each call, including each tap on resend, sends a new link and starts a new
            // countdown.
            viewModel.sendSignInLink(context, emailCred)
            {
                // once the link is sent, start the resend countdown
                viewModel.timer()
                    .onEach(ResendTimerCoroutine(this, null) as suspend (Int) -> Unit)
                    .onCompletion {
                        // when the timer is done show the resend button
                        binding.resend.visibility = View.VISIBLE
                        binding.time.visibility = View.GONE
                    }
                    .launchIn(lifecycleScope)
            }
        } else {
            navigateToErrorScreen()
        }
    }

    /**
     * This only sets the label and hides the timer. The resend button's visibility is not changed
     * here.
     */
    fun showResendButton() {
        // hide the other text
        binding.resend.text = requireContext().getString(R.string.resend)
        binding.time.visibility = View.GONE
    }

    fun showGoogleSignupSuccess() {
        // The email was already verified:
        //   • Hide the “time/resend” widgets
        //   • Show the success texts in binding.title and binding.messageText
        //   • Enable the green button (binding.next) to go to Success screen
        // Notify that the email has been verified on the API
        viewModel.setAccountVerified()

        // Turn off the loader (since there is nothing to load)
        setLoaderVisible(false)

        // Show the success texts and hide the timer widgets
        binding.title.text = requireContext().getText(R.string.success_registration_title)
        binding.messageText.text = requireContext().getText(R.string.success_registration_message)
        // INVISIBLE keeps the widgets' layout space, unlike GONE, so the rest of the screen does
        // not shift.
        binding.resend.visibility = View.INVISIBLE
        binding.time.visibility = View.INVISIBLE

        // Enable the “Next” button to let the user proceed
        binding.next.isEnabled = true
        binding.next.setOnClickListener {
            // When the user taps “Next,” navigate them to the Success screen
            navController.navigate(
                R.id.action_finishAuthorizationFragment_to_successAuthorizationFragment
            )
        }
    }

}
