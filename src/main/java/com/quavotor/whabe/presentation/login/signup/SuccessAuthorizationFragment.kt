package com.quavotor.whabe.presentation.login.signup

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.posts.UsersDatabaseManager
import com.quavotor.whabe.databinding.FragmentSuccessAuthorizationBinding
import com.quavotor.whabe.model.ApplicationInfo
import navigation.popBackStack
import org.koin.android.ext.android.get

/**
 * The sign-up's last screen, once the account is finished: next stores this device's messaging
 * token for the new user and opens the main screen.
 */
class SuccessAuthorizationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSuccessAuthorizationBinding.inflate(inflater, container, false).apply {
            next.setOnClickListener {
                val deviceId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
                get<UsersDatabaseManager>().registerDevice(ApplicationInfo.getRegisteredUserId2(), deviceId) {
                    popBackStack(requireActivity(), true, 2)
                }
            }
        }.root
}
