/*
 * One shared no-argument function that always returns false; MainActivity.onSupportNavigateUp
 * returns its value when navigateUp does not move.
 */
package com.quavotor.whabe.presentation.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReturnFalseAction extends Lambda implements Function0 {

    public static final ReturnFalseAction INSTANCE = new ReturnFalseAction();

    public ReturnFalseAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

}
