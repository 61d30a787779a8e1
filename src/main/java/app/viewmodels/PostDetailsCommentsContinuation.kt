package app.viewmodels

import app.model.CommentUI as Comment
import app.model.FSComment
import io.reactivex.Observable

suspend fun PostDetailsViewModel.mapFSCommentItem(comment: FSComment): Observable<Comment> {

    // A null mapping throws from this call rather than emitting an error.
    return Observable.just(mapComment(comment) ?: throw NullPointerException("item is null"))
}
