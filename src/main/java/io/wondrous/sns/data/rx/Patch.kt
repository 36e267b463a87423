package io.wondrous.sns.data.rx

/**
 * One change to a value: given the current value, returns the changed one. ReactiveObject applies
 * the latest patch of each of its patch streams, in order, to its source value.
 */
fun interface Patch<T> {
    fun apply(value: T): T
}
