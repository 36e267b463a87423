package com.meetme.util.androidx.lifecycle

/**
 * Avoid casting, and checking for nullability, and prevent the caller to have to worry about nullability:
 * [observer] is only invoked for non-null values.
 */
class ObserveSafeFunction<T: Any>(private val observer: (T) -> Unit): (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Nulls are dropped. The cast is unchecked under erasure, so a wrong type fails only where
        // observer uses it as T.
        p1?.let { notNullValue ->
            @Suppress("UNCHECKED_CAST") // ultimately this remains a programmer error if T doesnt match
            val value = notNullValue as T

            observer(value)
        }
    }

}
