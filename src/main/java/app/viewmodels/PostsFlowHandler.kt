package app.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Handles the update of a list of posts and loads the first page. */
internal suspend fun PostsViewModel.handleFlow(idList: List<String>) {
  // Clearing the ids and resetting the cursor restarts paging from the first page.
  allIds.clear()
  isLoading = true
  cursor = 0
  // toSet() drops duplicate ids and keeps the order of first occurrence.
  allIds.addAll(idList.toSet())
  val docs = getMoreIds()
  if (docs.isEmpty()) {
    withContext(Dispatchers.Main) {
      isLoading = false
      ids.value = listOf()
      loadingState.value = false
    }
    return
  }
  // The loading indicator is shown only when ids is null or empty.
  if (ids.value?.isEmpty() != false) withContext(Dispatchers.Main) { loadingState.value = true }
  listOfPostsManager.requestPosts(docs, { addIds(it) })
}
