/*
 * Yields the seed value and then nextFunction applied to each previous item, ending at the first
 * null; each iterator computes items lazily and reads the seed at most once.
 */
package app.sequence

class SeedSequence<T : Any>(private val seed: () -> T?, private val nextFunction: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = SeedIterator()

    inner class SeedIterator : Iterator<T> {
        private var _next: T? = null
        // -2: seed not read yet, -1: next item not computed, 0: finished, 1: item ready
        private var _state = -2

        private fun calcNext() {
            _next = if (_state == -2) {
                seed()
            } else {
                // The assertion holds because this branch runs only in state -1, which is set
                // after next returned the non-null item still held in _next.
                nextFunction(_next!!)
            }
            _state = if (_next == null) 0 else 1
        }

        override fun hasNext(): Boolean {
            if (_state < 0){
                calcNext()
            }
            return _state == 1
        }

        override fun next(): T {
            if (_state < 0)
                calcNext()
            if (_state == 0)
                throw NoSuchElementException()
            @Suppress("UNCHECKED_CAST")
            val result = _next as T
            _state = -1
            return result
        }
    }
}
