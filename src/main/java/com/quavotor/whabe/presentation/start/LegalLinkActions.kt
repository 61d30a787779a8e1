package com.quavotor.whabe.presentation.start

import com.quavotor.whabe.utils.PolicyType

/** The welcome screen's privacy policy link: opens the policy on the terms screen. */
class PrivacyLinkAction(private val fragment: WelcomeFragment) : () -> Unit {
    override fun invoke() = WelcomeFragment.navigateToTerms(fragment, PolicyType.PRIVACY_POLICY)
}

/** The welcome screen's terms and conditions link. */
class TermsLinkAction(private val fragment: WelcomeFragment) : () -> Unit {
    override fun invoke() = WelcomeFragment.navigateToTerms(fragment, PolicyType.TERMS_OF_SERVICE)
}

/** The welcome screen's end user licence agreement link. */
class EulaLinkAction(private val fragment: WelcomeFragment) : () -> Unit {
    override fun invoke() = WelcomeFragment.navigateToTerms(fragment, PolicyType.EULA)
}
