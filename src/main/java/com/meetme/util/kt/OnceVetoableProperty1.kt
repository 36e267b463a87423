package com.meetme.util.kt

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class OnceVetoableProperty1(initialValue: Any?)
    : ObservableProperty<Any?>(initialValue) {
    /**
     * Accepts only the first non-null assignment; once set, every change, including back to null,
     * is vetoed.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        return oldValue == null && newValue != null
    }
}
