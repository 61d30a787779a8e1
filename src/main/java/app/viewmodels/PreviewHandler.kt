package app.viewmodels

import android.util.Log

class PreviewHandler(
    private val viewModel: AccountViewModel
) {
    suspend fun handleNewPreviews() {
        val docs = viewModel.getMoreIds()
        Log.e("handleNewPreviews", "docs = ${docs.size}")
        // Each result of the manager's request is handed back to the view model.
        viewModel.listOfPostsManager.requestPosts(docs) {
            viewModel.requestPosts(it)
        }
    }
}
