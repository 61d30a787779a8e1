/*
 * Posts a comment, with tagged users linked, to post or else postDetails.value.
 */
package app.viewmodels

suspend fun PostDetailsViewModel.sendComment(commentText: String, onComplete: () -> Unit) {
    val newCommentText = if (commentText.contains('@')) {
        addUrlToAllTaggedUsers(commentText)
    } else {
        commentText
    }
    // Ids come from the original text, not the linked version.
    val userIds = getUserIdsFromUserNames(commentText)
    (post ?: postDetails.value)?.let {
        postsDatabaseManager.addComment(
            it,
            newCommentText,
            userIds
        ) { onComplete.invoke() }
    }
}
