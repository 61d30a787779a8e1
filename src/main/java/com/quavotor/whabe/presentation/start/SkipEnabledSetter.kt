/*
 * Stores a fetched skip-enabled value in ApplicationInfo as a function object.
 */
package com.quavotor.whabe.presentation.start

import com.quavotor.whabe.model.ApplicationInfo

object SkipEnabledSetter: (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        ApplicationInfo.skipEnabledFlag = p1
    }
}
