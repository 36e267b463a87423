/*
 * Property for a primitive int type: subclasses implement setValue, and the final set forwards to
 * it.
 */
package com.meetme.util.android

import android.util.Property

/**
 * [Property] holding a primitive int value.
 */
abstract class IntProperty<T>(name: String) : Property<T, Int>(
    Int::class.javaPrimitiveType,
    name
) {

    abstract fun setValue(instance: T, value: Int)

    final override fun set(instance: T, value: Int) = setValue(instance, value)
}
