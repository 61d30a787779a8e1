package app.viewmodels

import app.model.CommentUI as Comment
import app.model.FSComment
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun PostDetailsViewModel.mapFSCommentItem(comment: FSComment): Observable<Comment> {

    // A null mapping emits no item, so the other comments of the batch still arrive.
    return mapComment(comment)?.let { Observable.just(it) } ?: Observable.empty()
}

/** The block PostDetailsTagMapper runs blocking: the comment mapped by mapFSCommentItem. */
class PostDetailsCommentsContinuation(
    private val viewModel: PostDetailsViewModel,
    private val comment: FSComment,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<*>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? =
        suspend { viewModel.mapFSCommentItem(comment) }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Observable<Comment>>)
}
