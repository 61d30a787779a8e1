package app.feed.callbacks

import feed3.PostsFeedViewModel

/** The position to scroll to when the given list of posts is shown (-1: none). */
val PostsFeedViewModel.pendingPosition: Int get() = startIndex
