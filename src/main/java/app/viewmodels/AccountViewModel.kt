package app.viewmodels

/**
 * The search screen's view model under the name SearchFragment, SnapshotListener and the profile
 * feed definition use (same constructor: session, media storage, posts, users). The account
 * screen's own view model is FeedViewModel2.
 */
typealias AccountViewModel = SearchViewModel
