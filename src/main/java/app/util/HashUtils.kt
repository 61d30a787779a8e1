package app.util

/** The position of a PostsFlow status (1, 2, 3 -> 0, 1, 2), as support.HashUtils.statusIndex. */
object HashUtils {
    @JvmStatic
    fun ordinal(status: Int): Int = support.HashUtils.statusIndex(status)
}
