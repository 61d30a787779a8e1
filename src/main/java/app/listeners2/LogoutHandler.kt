package app.listeners2

import com.quavotor.whabe.presentation.main.AccountFragment
import com.quavotor.whabe.presentation.main.MainActivity
import app.viewmodels.currentAccount

// Handle logout by clearing the current account and notifying MainActivity
suspend fun AccountFragment.logout() { viewModel.currentAccount.value = null; (requireActivity() as MainActivity).resetAccountState() }
