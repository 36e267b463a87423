/*
 * Reads a String intent extra named after the delegated property, substituting default when it is
 * absent or null, so reads never return null.
 */
package com.rensavik.android.utils.helpers

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityStringExtraDelegate(val default: String = "") : ReadOnlyProperty<Activity, String> {
    override fun getValue(thisRef: Activity, property: KProperty<*>): String {
        return thisRef.intent.getStringExtra(property.name) ?: default
    }
}
