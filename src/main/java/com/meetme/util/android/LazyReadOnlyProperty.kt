/*
 * Base read-only delegate that, on every read, lists its Lazy holder under the owner in
 * LazyRegistry and returns a fresh create result.
 */
package com.meetme.util.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Read-only delegate that registers itself in [LazyRegistry] for its owner and
 * resolves the value through [create] on every read.
 */
internal abstract class LazyReadOnlyProperty<T> : ReadOnlyProperty<Any, T> {

    private val lazy = Lazy<T>()

    abstract fun create(thisRef: Any, property: KProperty<*>): T

    final override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val lazy = lazy

        // Only an owner's first read builds its list and attaches a single LazyResetObserver; a
        // Fragment uses its view lifecycle, so reads need a created view.
        LazyRegistry.lazyMap.getOrPut(thisRef) {
            val lifecycle = when (thisRef) {
                is Fragment -> thisRef.viewLifecycleOwner.lifecycle
                is LifecycleOwner -> thisRef.lifecycle
                else -> null
            }
            lifecycle?.addObserver(LazyResetObserver(thisRef))
            mutableListOf()
        }.apply { if (lazy !in this) add(lazy) }
        return create(thisRef, property)
    }
}
