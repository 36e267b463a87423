/*
 * Publishes combineFunction of the latest value from each of two sources once both have emitted,
 * and recomputes whenever either emits again.
 */
package com.meetme.util.androidx.lifecycle.op

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class CombineLatestLiveData<T1, T2, R>(source1: LiveData<T1>, source2: LiveData<T2>, combineFunction: (T1, T2) -> R) : MediatorLiveData<R>() {
    private var lastSeenValue1: T1? = null
    private var lastSeenValue2: T2? = null

    init {
        addSource(source1) {
            // Null is refused because a null lastSeenValue means that source has not emitted yet.
            if (it == null) {
                throw IllegalArgumentException("Only non null sources are allowed")
            }

            lastSeenValue1 = it
            // If source1 emits 1 before source2 has emitted, nothing is set; when source2 then
            // emits 2, value becomes combineFunction(1, 2).
            lastSeenValue2?.let { seenValue -> value = combineFunction.invoke(it, seenValue) }
        }
        addSource(source2) {
            if (it == null) {
                throw IllegalArgumentException("Only non null sources are allowed")
            }

            lastSeenValue2 = it
            lastSeenValue1?.let { seenValue -> value = combineFunction.invoke(seenValue, it) }
        }
    }
}
