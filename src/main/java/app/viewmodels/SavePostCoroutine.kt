package app.viewmodels

import com.quavotor.whabe.model.ApplicationInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The blocks PostSaveFunction launches on the details screen: the post saved to, or removed from,
 * the signed-in user's saved posts (UsersDatabaseManager); [callback] gets the new saved state.
 */
class SavePostCoroutine(
    private val viewModel: PostDetailsViewModel,
    private val postId: String,
    private val callback: (Boolean) -> Unit,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<*>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? =
        viewModel.usersManager.savePost(ApplicationInfo.getRegisteredUserId(), postId, callback)
}

class UnsavePostCoroutine(
    private val viewModel: PostDetailsViewModel,
    private val postId: String,
    private val callback: (Boolean) -> Unit,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<*>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? =
        viewModel.usersManager.unsavePost(ApplicationInfo.getRegisteredUserId(), postId, callback)
}
