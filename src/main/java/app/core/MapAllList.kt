package app.core

/**
 * Maps every item concurrently (AsyncMapper.mapAsync) and returns the results in the items' order;
 * it returns once every item is done.
 */
suspend fun <T, R> List<T>.mapAllList(transform: suspend (T) -> R): List<R> = AsyncMapper.mapAsync(this, transform)
