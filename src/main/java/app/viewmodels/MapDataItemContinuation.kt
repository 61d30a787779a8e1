package app.viewmodels

import com.quavotor.whabe.model.FSPost
import io.reactivex.Observable

/**
 * A null mapping emits 0, so subscribers receive non-post values.
 */
suspend fun CategoriesFeedViewModel.mapDataItem(post: FSPost): Observable<Any> =
    Observable.just(mapFSPostToUI(fsPost = post, isFeed = true) ?: 0)
