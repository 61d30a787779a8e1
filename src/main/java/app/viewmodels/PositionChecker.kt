package app.viewmodels

class PositionChecker(
    private val viewModel: AccountViewModel,
    private val isVisible: Boolean,
    private val position: Int
) {
    suspend fun check() {
        // Previews are passed as a copy, so later changes don't reach handleEndOfList.
        viewModel.listOfPostsManager.handleEndOfList(
            isVisible,
            position,
            viewModel::getMoreIds,
            viewModel.previews.toList()
        ) {
            viewModel.requestPosts(it)
        }
    }
}
