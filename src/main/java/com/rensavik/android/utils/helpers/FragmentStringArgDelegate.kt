/*
 * Reads a String argument under the delegated property's name; default replaces a missing key, a
 * stored null or a null arguments Bundle.
 */
package com.rensavik.android.utils.helpers

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentStringArgDelegate(val default: String) : ReadOnlyProperty<Fragment, String> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): String {
        return thisRef.arguments?.getString(property.name, default) ?: default
    }
}
