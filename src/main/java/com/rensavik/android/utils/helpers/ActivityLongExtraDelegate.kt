/*
 * Looks up a Long intent extra named after the delegated property on each read, returning default,
 * zero unless given, when missing.
 */
package com.rensavik.android.utils.helpers

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityLongExtraDelegate(val default: Long = 0) : ReadOnlyProperty<Activity, Long> {
    override fun getValue(thisRef: Activity, property: KProperty<*>): Long {
        return thisRef.intent.getLongExtra(property.name, default)
    }
}
