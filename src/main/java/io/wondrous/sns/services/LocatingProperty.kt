/*
 * Read-only delegate calling the getter on each read; caching, if any, lies in the getter.
 */
package io.wondrous.sns.services

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class LocatingProperty<T, V>(
    private val getter: () -> T
) : ReadOnlyProperty<V, T> {

    override fun getValue(thisRef: V, property: KProperty<*>): T
        = getter.invoke()
}
