package com.quavotor.whabe.presentation.start

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavotor.whabe.model.ApplicationInfo
import extensions.LOGIN_ACTIVITY
import extensions.navigate

/**
 * The welcome screen's buttons: [kind] 0 opens the log-in screen over it; 1 (skip) goes on as a
 * guest to the main screen, which replaces the start.
 */
class WelcomeClickListener(private val fragment: WelcomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.requireActivity()
        if (kind == 0) {
            activity.startActivity(Intent().setClassName(activity, LOGIN_ACTIVITY))
        } else {
            ApplicationInfo.guestMode = true
            activity.navigate(true, Bundle())
        }
    }
}
