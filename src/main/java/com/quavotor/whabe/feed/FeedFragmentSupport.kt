package com.quavotor.whabe.feed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.callbacks.UsersSession
import app.core.DiskCacheDir
import app.feed.callbacks.BaseFeedViewModel
import app.feed.callbacks.BooleanCallbackAdapter
import app.feed.callbacks.BooleanCallbackWrapper
import app.feed.callbacks.FeedVoteReference
import app.feed.callbacks.ListenerReference
import app.feed.callbacks.OpenWebPageReference
import app.feed.callbacks.PremiumClickReference
import app.feed.callbacks.TaggedResultAdapter
import app.model.Post
import app.posts.UsersDatabaseHolder
import app.viewmodels.AccountSettingsViewModel
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.ListenerRegistration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/**
 * The feed's adapter, built from the feed's click handlers (Java function references whose
 * parameter types are erased).
 */
@Suppress("UNCHECKED_CAST")
internal fun PostAdapter(
    onPostClick: (Post) -> Unit,
    onCommentClick: (Post) -> Unit,
    onVote: FeedVoteReference,
    imageLoader: DiskCacheDir,
    onAdClick: OpenWebPageReference,
    onShareClick: (Post) -> Unit,
    adLoader: ListenerReference,
    onLoaded: PremiumClickReference,
) = feed2.PostAdapter(
    onPostClick,
    onCommentClick,
    onVote as (Boolean, Post) -> Post?,
    imageLoader,
    onAdClick as (Post.AdPost) -> Unit,
    onShareClick,
    adLoader as (Post) -> ListenerRegistration,
    onLoaded as () -> Unit,
)

/** Maps every item with the adapter (an Observable per item) and merges the results. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.flatMap(mapper: TaggedResultAdapter): Observable<Any> =
    flatMap { mapper.apply(it) as ObservableSource<Any> }

/** Observes with one of the feed's Java observers (a Function1 of the value). */
@Suppress("UNCHECKED_CAST")
internal fun <T> LiveData<T>.observe(owner: LifecycleOwner, onChanged: kotlin.jvm.internal.Lambda<*>) =
    observe(owner) { (onChanged as (T) -> Any?).invoke(it) }

internal fun BaseFeedViewModel.removeSavedPost(postId: String, callback: BooleanCallbackWrapper) =
    removeSavedPost(postId) { callback.invoke(it) }

internal fun BaseFeedViewModel.savePost(postId: String, callback: BooleanCallbackAdapter) =
    savePost(postId) { callback.invoke(it) }

/** The session of the signed-in user. */
internal val BaseFeedViewModel.userSession: UsersSession get() = usersSession

/** The main screen's users collection, where each user's notifications are kept. */
internal val AccountSettingsViewModel.repository: UsersDatabaseHolder get() = notificationsDatabaseManager
internal val UsersDatabaseHolder.usersCollection: CollectionReference get() = usersDatabaseManager.usersDatabase
