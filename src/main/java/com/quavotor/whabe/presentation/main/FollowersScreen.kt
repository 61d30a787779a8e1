package com.quavotor.whabe.presentation.main

import app.listeners2.FollowersAccountNavigator
import app.listeners2.FollowersFollowHandler
import app.listeners2.FollowersFollowingPredicate
import app.listeners2.FollowersPremiumAction
import feed2.FollowersAdapter

/**
 * The followers list's adapter, built with the handler names FollowersFragment uses: follow or
 * unfollow, open an account, whether a row is followed, and the premium badge's action.
 */
@Suppress("UNCHECKED_CAST")
fun FollowersAdapter(
    followHandler: FollowersFollowHandler,
    accountNavigator: FollowersAccountNavigator,
    followingPredicate: FollowersFollowingPredicate,
    premiumAction: FollowersPremiumAction
) = FollowersAdapter(
    followHandler as Function2<Boolean, String, Unit>,
    accountNavigator as Function1<String, Unit>,
    followingPredicate as Function1<String, Boolean>,
    premiumAction as Function0<Unit>
)
