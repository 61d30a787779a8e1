package com.quavotor.whabe.presentation.main

import app.listeners2.SearchAccountNavigator
import app.listeners2.SearchFollowHandler
import app.listeners2.SearchFollowingPredicate
import app.listeners2.SearchPremiumAction
import app.viewmodels.Follower
import app.feed.callbacks.TaggedResultAdapter
import feed2.FollowersAdapter
import io.reactivex.rxjava3.core.Observable

/** The search results' adapter, built from the search screen's handlers (Java function types). */
@Suppress("UNCHECKED_CAST")
internal fun FollowersAdapter(
    onFollow: SearchFollowHandler,
    openUserPosts: SearchAccountNavigator,
    isUserFollowing: SearchFollowingPredicate,
    onPremiumAction: SearchPremiumAction,
) = FollowersAdapter(
    onFollow as (Boolean, String) -> Unit,
    openUserPosts as (String) -> Unit,
    isUserFollowing as (String) -> Boolean,
    onPremiumAction as () -> Unit,
)

/** Shows the given results. */
internal fun FollowersAdapter.setItems(list: List<Follower>?) = submitList(list)

/** Maps each query text with the adapter's function (id 3: lowercased and trimmed). */
@Suppress("UNCHECKED_CAST")
internal fun <R : Any> Observable<String>.map(mapper: TaggedResultAdapter): Observable<R> =
    map { mapper.apply(it) as R }
