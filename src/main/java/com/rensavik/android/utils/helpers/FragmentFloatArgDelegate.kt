/*
 * Reads a Float from the Fragment's arguments under the delegated property's name; default covers
 * both a missing key and absent arguments.
 */
package com.rensavik.android.utils.helpers

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentFloatArgDelegate(val default: Float) : ReadOnlyProperty<Fragment, Float> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Float {
        return thisRef.arguments?.getFloat(property.name, default) ?: default
    }
}
