/*
 * Builds the first onboarding screen: a two-colour title, a three-page tutorial pager tied to a
 * dot indicator, agreement text with privacy, terms and EULA links, a login button and an optional
 * skip link. Opening the view records in ApplicationInfo that the welcome screen was seen. The
 * login and skip buttons share WelcomeClickListener and are told apart by index 0 for login and 1
 * for skip. The companion helper navigateToTerms passes a PolicyType under the "PolicyType" key
 * that TermsFragment reads back.
 */
package com.quavotor.whabe.presentation.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import com.quavotor.whabe.R
import com.quavotor.whabe.app.links.LinkClickListener
import com.quavotor.whabe.app.links.LinkSpan
import app.model.TutorialItem
import com.quavotor.whabe.app.utils.Checks
import app.utils.CoreHelper
import com.quavotor.whabe.app.utils.applyLinks
import com.quavotor.whabe.app.utils.findNavController
import com.quavotor.whabe.databinding.FragmentWelcomeBinding
import com.quavotor.whabe.feed2.TutorialAdapter
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.utils.PolicyType

class WelcomeFragment : BaseFragment() {
    private lateinit var binding: FragmentWelcomeBinding
    private lateinit var adapter: TutorialAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWelcomeBinding.inflate(layoutInflater)
        // Set when the view is created, so the flag holds even if the user leaves without tapping
        // anything.
        ApplicationInfo.welcomeSeenFlag = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* Title */
        val welcomePart = requireContext().getString(R.string.welcome_to_text).let {
            CoreHelper.colorText(it, requireContext().getColor(R.color.black))
        }
        val appNamePart = requireContext().getString(R.string.app_name).let {
            CoreHelper.colorText(it, requireContext().getColor(R.color.primary_green))
        }
        // The two separately coloured strings are joined and parsed as one HTML text, so the app
        // name follows the welcome words in a single view.
        binding.title.text = CoreHelper.fromHtml2(welcomePart + appNamePart)

        /* Tutorial */
        val items = listOf(
            TutorialItem(
                requireContext().getDrawable(R.drawable.ic_tutorial_first),
                requireContext().getString(R.string.tutorial_first_text)
            ),
            TutorialItem(
                requireContext().getDrawable(R.drawable.ic_tutorial_second),
                requireContext().getString(R.string.tutorial_second_text)
            ),
            TutorialItem(
                requireContext().getDrawable(R.drawable.ic_tutorial_third),
                requireContext().getString(R.string.tutorial_third_text)
            )
        )

        adapter = TutorialAdapter(items)
        binding.tutorialList.adapter = adapter
        // Creates one dot tab per adapter page and keeps the selected dot in step with the pager;
        // Checks is the per-tab configuration callback the mediator calls.
        TabLayoutMediator(binding.dotsCounter, binding.tutorialList, Checks()).attach()

        /* Bottom links */
        val privacyPolicyLink = LinkSpan(requireContext().getString(R.string.privacy_policy_v2)).apply {
            spacing = 0f
            color = requireContext().getColor(R.color.primary_green)
            bold = false
            underlined = true
            // All three links share the same style and differ only in their text and in the action
            // bound to this fragment.
            clickListener = LinkClickListener(PrivacyLinkAction(this@WelcomeFragment))
        }
        val termsAndConditionsLink = LinkSpan(requireContext().getString(R.string.terms_and_conditions_v2)).apply {
            spacing = 0f
            color = requireContext().getColor(R.color.primary_green)
            bold = false
            underlined = true
            clickListener = LinkClickListener(TermsLinkAction(this@WelcomeFragment))
        }
        val eulaLink = LinkSpan(requireContext().getString(R.string.eula_v2)).apply {
            spacing = 0f
            color = requireContext().getColor(R.color.primary_green)
            bold = false
            underlined = true
            clickListener = LinkClickListener(EulaLinkAction(this@WelcomeFragment))
        }
        // Colour shown behind a link while it is pressed.
        binding.agreementText.highlightColor = requireContext().getColor(R.color.highlight)
        binding.agreementText.applyLinks(
            listOf(
                privacyPolicyLink, termsAndConditionsLink, eulaLink
            )
        )

        binding.loginBtn.setOnClickListener(
            WelcomeClickListener(this, 0)
        )

        // GONE rather than INVISIBLE, so the hidden skip link takes no layout space.
        if (ApplicationInfo.isSkipEnabled2()) {
            binding.skipText.visibility = View.VISIBLE
            binding.skipText.setOnClickListener(
                WelcomeClickListener(this, 1)
            )
        } else {
            binding.skipText.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun navigateToTerms(fragment: WelcomeFragment, type: PolicyType) {
            val args = Bundle().apply {
                putParcelable("PolicyType", type)
            }
            // The host activity must be a StartActivity, or the cast throws. A null nav controller
            // skips navigation without error.
            val mainActivity = fragment.activity as StartActivity
            val navController = mainActivity.findNavController()
            navController?.navigate(
                R.id.action_welcomeFragment_to_termsFragment,
                args
            )
        }
    }
}
