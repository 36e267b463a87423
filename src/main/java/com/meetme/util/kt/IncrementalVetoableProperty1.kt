/*
 * A delegate that refuses any write not strictly greater than the stored value. For example, with
 * 5 stored, writing 5 or 3 keeps 5.
 */
package com.meetme.util.kt

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class IncrementalVetoableProperty1<T : Comparable<T>>(initialValue: T)
    : ObservableProperty<T>(initialValue) {
    override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
        return newValue > oldValue
    }
}
