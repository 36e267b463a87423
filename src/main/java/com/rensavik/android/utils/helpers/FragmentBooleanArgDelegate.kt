/*
 * Reads a Boolean from the Fragment's arguments Bundle under the delegated property's name;
 * default covers both a missing key and a null Bundle.
 */
package com.rensavik.android.utils.helpers

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBooleanArgDelegate(val default: Boolean) : ReadOnlyProperty<Fragment, Boolean> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Boolean {
        return thisRef.arguments?.getBoolean(property.name, default) ?: default
    }
}
