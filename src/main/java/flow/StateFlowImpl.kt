package flow

import common.NULL
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import sharedflow.AbstractSharedFlow

@Suppress("UNCHECKED_CAST")
class StateFlowImpl<T>(initialValue: Any) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<T>, FlowMarker {

    // read and written only through stateUpdater
    @Volatile
    private var _state: Any = initialValue

    @JvmField
    var sequence = 0

    public override var value: T
        get() = NULL.unbox(stateUpdater.get(this))
        set(value) { updateState(value ?: NULL) }

    /**
     * Sequence parity is the firing state: even means idle, odd means collectors are being
     * notified.
     */
    private fun updateState(newState: Any) {
        var curSequence: Int
        var curSlots: Array<StateFlowSlot?>?
        synchronized(this) {
            val oldState = stateUpdater.get(this)
            // Equal values (by equals) never notify collectors; _state is never null because null
            // is stored as NULL.
            if (oldState == newState) return // Don't do anything if value is not changing
            stateUpdater.set(this, newState)
            curSequence = sequence // read current sequence
            // From idle, e.g. 4 becomes 5 and this call does the notifying.
            if (curSequence and 1 == 0) { // make it odd
                curSequence++
                sequence = curSequence
            } else { // updates are already being fired: bump the sequence so that loop fires again, and return
                // Another call is already notifying: e.g. 5 becomes 7, which that call's loop sees
                // as a change and repeats once more. This call returns without notifying.
                sequence = curSequence + 2
                return
            }
            // Slots are read under the lock so they match the sequence taken in the same step.
            curSlots = slots // read current reference to collectors under lock
        }
        /*
           Fire value updates outside of the lock.
           Loop until we're done firing all the changes.
         */
        while (true) {
            // Collectors are marked outside the lock, so the lock is never held while notifying.
            curSlots?.forEach {
                it?.makePending()
            }
            // check if the value was updated again while we were updating the old one
            synchronized(this) {
                // Unchanged, e.g. still 5: it becomes 6 and the flow is idle again. Several
                // updates during one pass cost only one extra pass.
                if (sequence == curSequence) { // nothing changed, we are done
                    sequence = curSequence + 1 // make sequence even again
                    return
                }
                // reread everything for the next loop under the lock
                curSequence = sequence
                curSlots = slots
            }
        }
    }

    override suspend fun emit(value: T) {
        this.value = value
    }

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        // The slot is taken before the first value is read, so an update after this point marks it
        // pending and is not missed.
        val slot = allocateSlot()
        try {
            // Runs once the slot exists; if it throws, the finally still frees the slot.
            if (collector is CollectorWrapper) collector.onSubscription()
            val collectorJob = currentCoroutineContext()[Job]
            // Stored states are never null, so the first pass always emits the current value.
            var oldState: Any? = null // previously emitted T!! | NULL (null -- nothing emitted yet)
            // The loop is arranged so that it starts delivering current value without waiting first
            while (true) {
                // use the most recent state
                val newState = stateUpdater.get(this)
                // always check for cancellation
                collectorJob?.ensureActive()
                // Conflate value emissions using equality
                if (oldState == null || oldState != newState) {
                    collector.emit(NULL.unbox(newState))
                    oldState = newState
                }
                // A pending mark set while emitting is consumed here, and the loop goes round
                // again without suspending.
                if (!slot.takePending()) { // try fast-path without suspending first
                    slot.awaitPending() // only suspend for new values when needed
                }
            }
        } finally {
            // The loop never ends normally, so the slot is freed only on cancellation or an
            // exception.
            freeSlot(slot)
        }
    }

    override fun createSlot() = StateFlowSlot()
    override fun createSlotArray(): Array<StateFlowSlot?> = arrayOfNulls(2)

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<StateFlowImpl<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(StateFlowImpl::class.java, Any::class.java, "_state")
    }
}
