/*
 * Returns the Parcelable argument stored under the delegated property's name, using the required
 * default when the key, its value or the arguments are absent.
 */
package com.rensavik.android.utils.helpers

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentParcelableArgDelegate<T : Parcelable>(val default: T) : ReadOnlyProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return thisRef.arguments?.getParcelable(property.name) ?: default
    }
}
