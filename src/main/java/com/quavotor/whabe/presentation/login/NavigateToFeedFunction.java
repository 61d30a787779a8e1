/*
 * Function0 that calls LoginFragment.navigateToFeed on the fragment held as receiver and returns
 * Unit, so that navigation can be passed as a callback.
 */
package com.quavotor.whabe.presentation.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NavigateToFeedFunction extends FunctionReferenceImpl implements Function0 {
    public NavigateToFeedFunction(LoginFragment fragment) {
        super(0, fragment, LoginFragment.class, "navigateToFeed", "navigateToFeed()V", 0);
    }

    @Override
    public final Object invoke() {
        // The receiver is the fragment given to the constructor.
        LoginFragment.navigateToFeed((LoginFragment) this.receiver);
        return Unit.INSTANCE;
    }
}
