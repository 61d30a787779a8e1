package app.viewmodels.account

/**
 * The account screen's view model (the Java class FeedViewModel2) under the name the grid's paging
 * helpers use (PositionChecker, SetPostsCoroutine, PreviewHandler).
 */
typealias AccountViewModel = app.viewmodels.FeedViewModel2
