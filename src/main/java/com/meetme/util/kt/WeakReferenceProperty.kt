/*
 * A delegate that keeps its value behind a WeakReference, so reads return null once the value is
 * collected.
 */
package com.meetme.util.kt

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WeakReferenceProperty : ReadWriteProperty<Any?, Any?> {
    private var ref: WeakReference<Any?>? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return ref?.get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        ref?.clear()
        // Writing null drops the reference entirely instead of wrapping null.
        ref = value?.let { WeakReference(it) }
    }
}
