package app.viewmodels

import kotlinx.coroutines.CoroutineScope

class DeletePostsJob(
    private val viewModel: MainViewModel,
    private val onDone: () -> Unit
) {
    suspend fun delete(scope: CoroutineScope) {
        // Passes the given scope and onDone callback straight to deletePosts.
        viewModel.accountDelete.deletePosts(scope, onDone)
    }
}
