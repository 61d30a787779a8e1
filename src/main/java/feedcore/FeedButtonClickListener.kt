package feedcore

/** The feed's button clicks (0 refresh, 1 data changed, 2 to recommendations): FeedClickListener. */
typealias FeedButtonClickListener = app.feed.callbacks.FeedClickListener
