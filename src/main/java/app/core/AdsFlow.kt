package app.core

/** Hands each item of [list] to [collector], in order, when collected. */
class AdsFlow<T>(private val list: List<T>, private val collector: suspend (T) -> Unit) {

    suspend fun collect() {
        for (item in list) {
            collector(item)
        }
    }
}
