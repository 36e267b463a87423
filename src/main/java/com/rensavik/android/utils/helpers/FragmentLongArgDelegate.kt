/*
 * Reads a Long from the Fragment's arguments under the delegated property's name; default covers
 * both a missing key and absent arguments.
 */
package com.rensavik.android.utils.helpers

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentLongArgDelegate(val default: Long) : ReadOnlyProperty<Fragment, Long> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Long {
        return thisRef.arguments?.getLong(property.name, default) ?: default
    }
}
