/*
 * Looks up an Int intent extra named after the delegated property on each read, returning default,
 * zero unless given, when missing.
 */
package com.rensavik.android.utils.helpers

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityIntExtraDelegate(val default: Int = 0) : ReadOnlyProperty<Activity, Int> {
    override fun getValue(thisRef: Activity, property: KProperty<*>): Int {
        return thisRef.intent.getIntExtra(property.name, default)
    }
}
