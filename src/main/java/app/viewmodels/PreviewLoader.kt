/*
 * Maps one post to a preview, using the session user's voted values, and stores it in the shared
 * previews map keyed by preview id.
 */
package app.viewmodels

import app.model.PostPreview
import com.quavotor.whabe.model.FSPost

class PreviewLoader(
    private val viewModel: SearchViewModel,
    private val previews: MutableMap<String, PostPreview>
) {
    suspend fun load(post: FSPost.BasePost) {
        val preview = viewModel.storageManager.mapPostDataToPreview(
            post,
            viewModel.usersSession.userData?.voted?.values?.toList() ?: emptyList()
        )
        // A preview already in the map, by equality, is skipped. A null preview is never stored,
        // and a different preview with an existing id replaces the old one.
        if (previews.values.contains(preview).not()) {
            preview?.let {
                previews[it.id] = it
            }
        }
    }
}
