package app.viewmodels

import com.quavotor.whabe.model.FSPost
import io.reactivex.rxjava3.core.Observable

/**
 * A null mapping emits 0, so subscribers receive non-post values.
 */
suspend fun CategoriesFeedViewModel.mapDataItem(post: FSPost): Observable<Any> =
    Observable.just(mapFSPostToUI(fsPost = post, isFeed = true) ?: 0)

// The base's mapping under the argument names used above
private suspend fun CategoriesFeedViewModel.mapFSPostToUI(fsPost: FSPost, isFeed: Boolean) = mapFSPostToUI(fsPost as FSPost?, isFeed)

/** [mapDataItem] as the block PostSubscriber runs with runBlocking. */
class MapDataItemContinuation(
    private val viewModel: CategoriesFeedViewModel,
    private val post: FSPost,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Observable<Any> {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Observable<Any> = viewModel.mapDataItem(post)
}
