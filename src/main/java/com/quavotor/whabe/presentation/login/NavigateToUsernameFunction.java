/*
 * Function0 named navigateToUsername that moves the login flow to the set-username screen. invoke
 * switches the parent to the sign-up title and background and hides the loader. It then navigates,
 * passing the view model's signUpData as a Parcelable argument.
 */
package com.quavotor.whabe.presentation.login;

import android.os.Bundle;

import com.quavotor.whabe.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NavigateToUsernameFunction extends FunctionReferenceImpl implements Function0 {
    public NavigateToUsernameFunction(LoginFragment fragment) {
        super(0, fragment, LoginFragment.class, "navigateToUsername", "navigateToUsername()V", 0);
    }

    @Override
    public final Object invoke() {
        LoginFragment fragment = (LoginFragment) this.receiver;
        fragment.navigateToSignUp();
        fragment.showLoader(false);
        Bundle bundle = new Bundle();
        // Stored under SignUpData; the destination must read it under that same key.
        bundle.putParcelable("SignUpData", fragment.getViewModel().signUpData);
        fragment.getNavController().navigate(R.id.action_loginFragment_to_setUsernameFragment, bundle, null);
        return Unit.INSTANCE;
    }

}
