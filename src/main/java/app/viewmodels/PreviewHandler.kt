/*
 * Gets the next batch of post ids from the account view model and hands them to
 * listOfPostsManager, whose callback requests those posts back through the view model.
 */
package app.viewmodels

import app.viewmodels.account.AccountViewModel

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class PreviewHandler(
    private val viewModel: AccountViewModel
) {
    suspend fun handleNewPreviews() {
        val docs = viewModel.getMoreIds()
        // The batch size is logged at error level.
        Log.e("handleNewPreviews", "docs = ${docs.size}")
        viewModel.listOfPostsManager.requestPosts(docs) {
            viewModel.requestPosts(it)
        }
    }

    /** handleNewPreviews as a coroutine body, for FeedViewModel2's launch (Java). */
    fun asJob(): suspend CoroutineScope.() -> Unit = { handleNewPreviews() }
}
