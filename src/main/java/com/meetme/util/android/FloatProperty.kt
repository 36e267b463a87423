/*
 * Property for a primitive float type: subclasses implement setValue, and the final set forwards
 * to it.
 */
package com.meetme.util.android

import android.util.Property

/**
 * [Property] holding a primitive float value.
 */
abstract class FloatProperty<T>(name: String) : Property<T, Float>(
    Float::class.javaPrimitiveType,
    name
) {

    abstract fun setValue(instance: T, value: Float)

    final override fun set(instance: T, value: Float) = setValue(instance, value)
}
