package com.quavotor.whabe.presentation.main

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.home.TopNavigatorState
import app.listeners.ClickDispatcher
import app.listeners2.AccountPostSelectHandler
import app.listeners2.MainScreenFragment
import app.model.EditData
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.quavotor.whabe.R
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.model.UserData
import feed2.PostPreviewAdapter
import navigation.openNavHost

// The account screen's calls in the form AccountFragment writes them (named arguments on Java or
// differently named parameters), each handing over to the real member.

/** The account menu: the signed-in user's menu runs logout, another account's runs backToFeed. */
fun MainActivity.showAccountMenu(accountId: String, isSelf: Boolean, logout: () -> Unit, backToFeed: () -> Unit) =
    showAccountMenu(accountId, isSelf, logout, backToFeed)

fun MainScreenFragment.applyUiState(ui: TopNavigatorState) = applyUiState(ui)

fun ClickDispatcher(clickable: Any, viewId: Int, updateData: Any) = ClickDispatcher(clickable, viewId, updateData)

fun EditData(id: String, name: String, bio: String?, profileImagePath: String?) =
    EditData(id, name, bio, profileImagePath)

/** The grid of another user's posts: a tap hands the post id and the grid's ids to [onSelect]. */
fun PostPreviewAdapter(onSelect: AccountPostSelectHandler) =
    PostPreviewAdapter { postId, previews -> onSelect(postId, previews.map { it.id }) }

val UserData.isPremium: Boolean get() = isPremium()

/**
 * Once the user document has been read, listens to it, so the profile follows its changes
 * (followers, following, name...). The listener gets the current snapshot first and is removed
 * when [owner] is cleared.
 */
@Suppress("UNCHECKED_CAST")
fun Task<DocumentSnapshot>.listenToDocument(listener: EventListener<*>, owner: ViewModel) {
    addOnSuccessListener {
        val registration = it.reference.addSnapshotListener(listener as EventListener<DocumentSnapshot>)
        owner.addCloseable { registration.remove() }
    }
}

fun Fragment.showSnackbar(@StringRes message: Int) =
    Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()

/**
 * Asks to confirm a follow or unfollow; operation runs only when confirmed. A guest is sent to log
 * in instead, as the profile's follow listener (AccountActionClickListener) does.
 */
class ActionConfirm(
    context: Context,
    val userId: String,
    val isFollow: Boolean,
    @StringRes message: Int,
    operation: () -> Unit
) {
    init {
        if (ApplicationInfo.registeredUserId2.isEmpty()) {
            openNavHost(context as Activity, false, Bundle().apply { putBoolean("cross_button_visibility", true) })
        } else AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(if (isFollow) R.string.follow else R.string.unfollow) { _, _ -> operation() }
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }
}

/** Shows the given previews in the grid (null: none). */
fun PostPreviewAdapter.setPosts(posts: List<app.model.PostPreview>?) = submitList(posts)
