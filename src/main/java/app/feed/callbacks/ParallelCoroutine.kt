package app.feed.callbacks

/** A piece of work of a list that is mapped in parallel: its result, or 0 when there is none. */
interface ParallelCoroutine<T> {
    suspend operator fun invoke(): Any
}
