/*
 * Accepts a write only if it is non-null and the stored value is null or smaller. For example,
 * null to 4 is taken, while 4 to 4 and 4 to null are refused.
 */
package com.meetme.util.kt

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class IncrementalVetoableProperty2<T : Comparable<T>>(initialValue: T?)
    : ObservableProperty<T?>(initialValue) {
    override fun beforeChange(property: KProperty<*>, oldValue: T?, newValue: T?): Boolean {
        return newValue != null && (oldValue == null || newValue > oldValue)
    }
}
