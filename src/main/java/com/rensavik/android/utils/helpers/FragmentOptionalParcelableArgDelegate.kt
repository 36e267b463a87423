/*
 * Returns the Parcelable argument stored under the delegated property's name, or null when that
 * key or the whole arguments Bundle is missing.
 */
package com.rensavik.android.utils.helpers

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentOptionalParcelableArgDelegate<T : Parcelable> : ReadOnlyProperty<Fragment, T?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        return thisRef.arguments?.getParcelable(property.name)
    }
}
