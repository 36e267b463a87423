/*
 * Wraps a concurrent hash set so that several threads can call add, contains and remove; add and
 * remove report whether the set changed.
 */
package io.wondrous.sns.data.tmg.experiment

import com.meetme.util.concurrent.ConcurrentHashSet

import javax.inject.Inject

class ExperimentAssignmentStore<E : Any> @Inject constructor() {
    private val storage: MutableSet<E> = ConcurrentHashSet<E>()

    fun add(value: E): Boolean {
        return storage.add(value)
    }

    fun contains(value: E): Boolean {
        return storage.contains(value)
    }

    fun remove(value: E): Boolean {
        return storage.remove(value)
    }
}
