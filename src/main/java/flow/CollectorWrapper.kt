/*
 * Collector whose subscription hook holds a Slot tied to the current coroutine context, throws,
 * and releases the slot in finally; emit throws too.
 */
package flow

import kotlinx.coroutines.currentCoroutineContext
import sharedflow.Slot

class CollectorWrapper<T>: FlowCollector<T> {
    suspend fun onSubscription() {
        val slot = Slot<T>(null, currentCoroutineContext())
        try {
            // always fails with a NullPointerException
            throw NullPointerException()
        } finally {
            slot.release()
        }
    }

    override suspend fun emit(value: T) {
        throw NullPointerException()
    }
}
