/*
 * Adds the given ids to the account view model's id list and asks getMoreIds for the next batch.
 * An empty batch clears posts and stops loading. Otherwise loading shows only while no posts are
 * displayed, and the batch is requested through listOfPostsManager, whose result goes to
 * requestPosts.
 */
package app.viewmodels

import app.viewmodels.account.AccountViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetPostsCoroutine(
    val viewModel: AccountViewModel,
    val postIds: List<String>
) {
    suspend operator fun invoke() {
        viewModel.apply {
            allIds.addAll(postIds)
            val ids = getMoreIds()
            if (ids.isEmpty()) {//-- no more post
                withContext(Dispatchers.Main) {
                    isLoading.value = false
                    posts.value = listOf()
                }
            } else {
                if (posts.value.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) {
                        isLoading.value = true
                    }
                }
                listOfPostsManager.requestPosts(ids) {
                    requestPosts(it)
                }
            }
        }
    }
}
