package app.viewmodels

import app.model.FSComment
import io.reactivex.Observable

suspend fun PostDetailsViewModel.mapFSCommentItem(comment: FSComment): Observable<Comment> {

    // A null mapping throws from this call rather than emitting an error.
    return Observable.just(mapFSCommentToUi(comment) ?: throw NullPointerException("item is null"))
}
