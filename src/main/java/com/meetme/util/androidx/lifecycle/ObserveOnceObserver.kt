/*
 * Hands the first non-null LiveData value to the wrapped observer, then unregisters itself; while
 * the value is null it stays registered.
 */
package com.meetme.util.androidx.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ObserveOnceObserver<T: Any>(
    private val liveData: LiveData<T>,
    private val observer: Observer<T>
) : Observer<T> {

    override fun onChanged(value: T) {
        // Reads liveData.value rather than the argument, so the current value is what gets
        // forwarded.
        liveData.value?.let { nonNullValue ->
            liveData.removeObserver(this)
            observer.onChanged(nonNullValue)
        }
    }

}
