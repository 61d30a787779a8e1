package app.viewmodels

import android.util.Log

/** Takes the next page of post ids and requests their posts to add them to the list. */
internal suspend fun PostsViewModel.handleNewPreviews() {
  // This takes the next page of ids. An empty page is still passed to requestPosts.
  val docs = getMoreIds()
  Log.e("handleNewPreviews", "docs = ${docs.size}")
  listOfPostsManager.requestPosts(docs, { addIds(it) })
}
