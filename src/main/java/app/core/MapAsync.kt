package app.core

/** Maps every item concurrently (AsyncMapper.mapAsync) and returns the results in the items' order. */
suspend fun <T, R> Iterable<T>.mapAsync(transform: suspend (T) -> R): List<R> = AsyncMapper.mapAsync(this, transform)
