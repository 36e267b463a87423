/*
 * Reads an Int from the Fragment's arguments under the delegated property's name; default covers
 * both a missing key and absent arguments.
 */
package com.rensavik.android.utils.helpers

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentIntArgDelegate(val default: Int) : ReadOnlyProperty<Fragment, Int> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Int {
        return thisRef.arguments?.getInt(property.name, default) ?: default
    }
}
