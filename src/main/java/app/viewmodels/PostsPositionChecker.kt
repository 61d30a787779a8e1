package app.viewmodels

/**
 * Checks if the current position in the resulting list of posts is the last one, therefore, if
 * there are any more posts to load.
 *
 * @param isAtEndOfList if the current position is at the end of the list of posts.
 * @param position position in the list.
 */
internal suspend fun PostsViewModel.checkThePosition(isAtEndOfList: Boolean, position: Int) {
  // toList() passes a copy of uniqueIds, so later additions do not change what the manager sees.
  listOfPostsManager.handleEndOfList(
      isAtEndOfList, position, this::getMoreIds, uniqueIds.toList(), { addIds(it) })
}
