package com.meetme.util.kt

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class IncrementalVetoableProperty1(initialValue: Any?)
    : ObservableProperty<Any?>(initialValue) {
    @Suppress("UNCHECKED_CAST")
    override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        val newNumber = newValue as Number
        val oldNumber = oldValue as Number
        return (newNumber as Comparable<Number>) > oldNumber
    }
}
