package app.core

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** Maps every item concurrently (one coroutine each) and returns the results in the items' order. */
object AsyncMapper {

    suspend fun <T, R> mapAsync(_items: Iterable<T>, transform: suspend (T) -> R): List<R> = coroutineScope {
        _items.map { item -> async { transform(item) } }.awaitAll()
    }
}
