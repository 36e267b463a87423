/*
 * Reads a Serializable intent extra keyed by the delegated property's name and casts it to T,
 * returning default when the extra is missing or null.
 */
package com.rensavik.android.utils.helpers

import android.app.Activity
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivitySerializableExtraDelegate<T : Serializable>(val default: T? = null) : ReadOnlyProperty<Activity, T?> {

    /**
     * The cast is unchecked, so T is not verified here and a mismatched type surfaces only where
     * the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T? {
        return thisRef.intent.getSerializableExtra(property.name) as T? ?: default
    }
}
