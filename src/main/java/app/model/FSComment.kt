package app.model

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

/**
 * A comment document in posts/{id}/comments or ads/{id}/comments. It is written with the
 * commenter's id in userId and the text in commentText; readers know them as author and text.
 * The date is the server's time of the write.
 */
data class FSComment(
    var id: String = "",
    var userId: String = "",
    var commentText: String = "",
    var tags: List<String> = emptyList(),
    @ServerTimestamp var date: Date? = null
) {
    val author: String
        @Exclude get() = userId

    val text: String
        @Exclude get() = commentText
}
