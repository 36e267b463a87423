/*
 * Read-only property delegate that forwards every read to a Lazy ViewModel, so it is created on
 * first read and reused afterwards.
 */
package com.meetme.util.android.view

import androidx.lifecycle.ViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

private class GettingDelegate<T, V>(
    private val lazyDelegate: Lazy<ViewModel>,
) : ReadOnlyProperty<Any?, Any?> {
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): Any? {
        return lazyDelegate.value
    }
}
