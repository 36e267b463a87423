/*
 * Accepts a write only while the stored value is null and the new value isn't, so a non-null value
 * never changes.
 */
package com.meetme.util.kt

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class OnceVetoableProperty1<T>(initialValue: T?)
    : ObservableProperty<T?>(initialValue) {
    override fun beforeChange(property: KProperty<*>, oldValue: T?, newValue: T?): Boolean {
        return oldValue == null && newValue != null
    }
}
