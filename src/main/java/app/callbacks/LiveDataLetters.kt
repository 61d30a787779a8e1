package app.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/*
 * The LiveData calls SnapshotListener makes by their scrambled letters: j(value) sets the value
 * (each view model keeps a MutableLiveData behind the LiveData it shows), d() reads it.
 */

@Suppress("UNCHECKED_CAST")
internal fun <T> LiveData<T>.j(value: T?) {
    (this as MutableLiveData<T?>).value = value
}

internal fun <T> LiveData<T>.d(): T? = value
