/*
 * Holds a visibility flag and a grid position and runs, as a coroutine body, the view model's
 * end-of-list check. listOfPostsManager gets the view model's id fetcher, a list copy of the
 * current previews, and a callback that requests posts through the view model.
 */
package app.viewmodels

import app.viewmodels.account.AccountViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PositionChecker(
    private val viewModel: AccountViewModel,
    private val isVisible: Boolean,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java grid listener launches (a coroutine body; completion is not used). */
    @Suppress("UNUSED_PARAMETER")
    constructor(viewModel: AccountViewModel, isVisible: Boolean, position: Int, completion: Continuation<*>?) :
        this(viewModel, isVisible, position)

    /**
     * The scope is not used; the check runs in the context of whoever launched this body.
     */
    override suspend fun invoke(scope: CoroutineScope) = check()

    suspend fun check() {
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
