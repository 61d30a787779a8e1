/*
 * Resolves one tag match to a user id by a lowercase name search, and adds the id of the first
 * matching document to the shared tags set.
 */
package app.viewmodels

import kotlinx.coroutines.tasks.await

class TagCommentLookup(
    private val viewModel: PostDetailsViewModel,
    private val tags: MutableSet<String>
) {
    suspend fun lookup(it: MatchResult) {
        // Drops the match's first character before searching.
        val value = it.value.substring(1, it.value.length)
        val userByTag = viewModel.usersManager.searchByLowerName(value.lowercase()).await()
        if(userByTag.documents.isNotEmpty()){
            // Only the first document counts, and the set keeps repeated tags from being added
            // twice.
            tags+= (userByTag.documents[0].id)
        }
    }
}
