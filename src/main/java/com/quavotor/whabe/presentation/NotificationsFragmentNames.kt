package com.quavotor.whabe.presentation

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.posts.UsersDatabaseManager
import com.google.android.gms.tasks.Task

/* Names the notifications screen calls, on classes that have them under other names. */

/** The nav host's controller (a property in the navigation library). */
internal fun NavHostFragment.getNavController(): NavController = navController

/** Follows the account [id] for the signed-in user. */
internal fun UsersDatabaseManager.followUser(id: String): Task<Void> = following(id)

/** Stops following the account [id] for the signed-in user. */
internal fun UsersDatabaseManager.unfollowUser(id: String): Task<Void> = unfollowing(id)
