/*
 * Builds a PostCategory for each category name, with previews taken from the view model for that
 * category's posts, by mapping the names through AsyncMapper.mapAsync. It then stores the result
 * in accountPosts and clears the loading flag.
 */
package app.viewmodels

import app.core.AdsFlow
import app.model.PostCategory
import com.quavotor.whabe.model.FSPost
import kotlinx.coroutines.CoroutineScope

class CategoriesLoader(
    private val viewModel: SearchViewModel,
    private val categories: Map<String, List<FSPost.BasePost>>
) {
    suspend fun load() {
        val resultMap = app.core.AsyncMapper.mapAsync(categories.keys.toList()) { s ->
            PostCategory(
                s,
                viewModel.getPreviews(categories[s])
            )
        }

        // The flag is cleared only after accountPosts is set, so loading ends once the mapped
        // categories are in place.
        viewModel.accountPosts.value = resultMap
        viewModel.isLoading.value = false
    }

    /** load as a coroutine body, for CategoriesMapCallback's launch (Java). */
    fun asJob(): suspend CoroutineScope.() -> Unit = { load() }
}
