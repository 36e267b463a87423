package com.meetme.util.kt

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class IncrementalVetoableProperty2(initialValue: Any?)
    : ObservableProperty<Any?>(initialValue) {
    @Suppress("UNCHECKED_CAST")
    override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        val newNumber = newValue as Number?
        val oldNumber = oldValue as Number?
        return newNumber != null && (oldNumber == null || (newNumber as Comparable<Number>) > oldNumber)
    }
}
